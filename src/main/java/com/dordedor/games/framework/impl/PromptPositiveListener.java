package com.dordedor.games.framework.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dordedor.games.framework.Screen;

/**
 * Sends the positive button of a text prompt to the screen as result 0, with the prompt's choice
 * and the typed text.
 */
final class PromptPositiveListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	final Screen	screen;
	final int		choice;
	final EditText	input;
	
	 PromptPositiveListener( GLGame game,  Screen screen, int choice, EditText input)
	{
		this.game		= game;
		this.screen		= screen;
		this.choice		= choice;
		this.input		= input;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	      this.screen.onDialogResult(this.choice, 0, this.input.getText().toString());
	  }
}
