/*
 * Holds one request: its display strings, the screen to call back and its key, a request code, and
 * result state.
 */
package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.Screen;

public final class GameRequest 
{
	String				name			= "";
	String				text			= "";
	String				label			= "";
	String				detail			= "";
	String				hint			= "";
	
	Screen				callback;
	String				key;
	
	int					code			= -1;
	int					resultCode		= -1;
	boolean				done			= false;

	
	public GameRequest(int code, String name, String text, String label, String detail, String hint, Screen callback, String key)
	{
		this.name		= name;
		this.text		= text;
		this.label		= label;
		this.detail		= detail;
		this.hint		= hint;
		// The constructor always resets resultCode to -1 and done to false; a null string argument
		// replaces the empty-string default.
		this.resultCode	= -1;
		this.done		= false;
		
		this.callback	= callback;
		this.key		= key;
		this.code		= code;
	}
}
