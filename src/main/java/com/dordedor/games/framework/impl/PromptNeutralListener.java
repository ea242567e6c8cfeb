package com.dordedor.games.framework.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dordedor.games.framework.Screen;

/**
 * Sends the neutral button of a text prompt to the screen as result 2, with the prompt's choice
 * and the typed text.
 */
final class PromptNeutralListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	final Screen	screen;
	final int		choice;
	final EditText	input;
	
	 PromptNeutralListener(GLGame game,  Screen screen, int choice, EditText input)
	{
		this.game		= game;
		this.screen		= screen;
		this.choice		= choice;
		this.input		= input;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	      this.screen.onDialogResult(this.choice, 2, this.input.getText().toString());
	  }
}
