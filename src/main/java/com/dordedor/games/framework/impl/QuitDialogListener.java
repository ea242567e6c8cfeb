/*
 * Reports any click on the quit dialog to the game as onResult(1011, 211, 37), whichever button
 * was pressed.
 */
package com.dordedor.games.framework.impl;

import android.content.DialogInterface;

final class QuitDialogListener
implements
DialogInterface.OnClickListener
{
	final GLGame	game;
	
	 QuitDialogListener(GLGame game)
	{
		this.game = game;
	}
	
	 @Override
	  public final void onClick(DialogInterface dialog, int which) {
	      this.game.onResult(1011, 211, 37);
	  }
}
