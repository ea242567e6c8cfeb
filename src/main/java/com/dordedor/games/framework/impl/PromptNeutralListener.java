package com.dordedor.games.framework.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dordedor.games.framework.Screen;

/**
 * Sends the neutral button of a text prompt to the screen as result 2, with the prompt's dialog id
 * and the typed text.
 */
final class PromptNeutralListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	final Screen	screen;
	final int		dialogId;
	final EditText	input;
	
	 PromptNeutralListener(GLGame game,  Screen screen, int dialogId, EditText input)
	{
		this.game		= game;
		this.screen		= screen;
		this.dialogId	= dialogId;
		this.input		= input;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	      this.screen.onDialogResult(this.dialogId, 2, this.input.getText().toString());
	  }
}
