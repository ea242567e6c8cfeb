package com.dordedor.games.framework.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dordedor.games.framework.Screen;

/**
 * Sends the negative button of a text prompt to the screen as result 1, with the prompt's dialog id
 * and the typed text.
 */
final class PromptNegativeListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	final Screen	screen;
	final int		dialogId;
	final EditText	input;
	
	 PromptNegativeListener(GLGame game,  Screen screen, int dialogId, EditText input)
	{
		this.game		= game;
		this.screen		= screen;
		this.dialogId	= dialogId;
		this.input		= input;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	      this.screen.onDialogResult(this.dialogId, 1, this.input.getText().toString());
	  }
}
