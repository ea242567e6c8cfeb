package org.ixvozo;

import com.dordedor.games.framework.Screen;
import com.dordedor.games.framework.impl.GameRequest;

/**
 * A piece of user interface that the game asks the UI thread for: type 1 a toast, type 2 a
 * message with one button, type 3 a dialog built from a GameRequest.
 */
public final class GameCommand
{
	final int			type;
	final int			code;
	final String		text;
	final String		title;
	final String		button;
	final Screen		screen;
	final GameRequest	request;

	private GameCommand(int type, int code, String text, String title, String button, Screen screen, GameRequest request)
	{
		this.type		= type;
		this.code		= code;
		this.text		= text;
		this.title		= title;
		this.button		= button;
		this.screen		= screen;
		this.request	= request;
	}

	public GameCommand(String toast)
	{
		this(1, -1, toast, null, null, null, null);
	}

	public GameCommand(String message, String title, String button, Screen screen)
	{
		this(2, -1, message, title, button, screen, null);
	}

	public GameCommand(int code, String title, String message, GameRequest request)
	{
		this(3, code, message, title, null, null, request);
	}

	public int getType()
	{
		return this.type;
	}

	public String getText()
	{
		return this.text;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getButton()
	{
		return this.button;
	}

	public Screen getScreen()
	{
		return this.screen;
	}

	public int getCode()
	{
		return this.code;
	}

	public GameRequest getRequest()
	{
		return this.request;
	}
}
