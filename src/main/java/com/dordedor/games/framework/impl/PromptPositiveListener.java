package com.dordedor.games.framework.impl;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dordedor.games.framework.Screen;

/**
 * Sends the positive button of a text prompt to the screen as result 0, with the prompt's dialog id
 * and the typed text.
 */
final class PromptPositiveListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	final Screen	screen;
	final int		dialogId;
	final EditText	input;
	
	 PromptPositiveListener( GLGame game,  Screen screen, int dialogId, EditText input)
	{
		this.game		= game;
		this.screen		= screen;
		this.dialogId	= dialogId;
		this.input		= input;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	      this.screen.onDialogResult(this.dialogId, 0, this.input.getText().toString());
	  }
}
