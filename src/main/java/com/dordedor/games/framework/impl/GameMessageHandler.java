/*
 * Carries out UI work that other threads request by message number: showing, hiding, placing or
 * reloading the game's ad view, showing and dismissing a progress dialog, and running queued
 * commands and the pending action. Messages run on the thread whose looper was current when the
 * handler was built, since the no-argument Handler constructor binds to it. Numbers with no case
 * do nothing.
 */
package com.dordedor.games.framework.impl;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import org.ixvozo.GameCommand;

final class GameMessageHandler
extends
Handler
{
	final GLGame	game;
	
	GameMessageHandler(GLGame game)
	{
		super();
		this.game = game;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 0:
				this.game.adView.setVisibility(View.GONE);
			break;
		
			case 1:
				this.game.adView.setVisibility(View.VISIBLE);
			break;
		
			// Each placement case builds fresh wrap-content parameters and replaces the ad view's
			// old ones, so rules from an earlier placement never carry over; for example, 3 after
			// 2 leaves the ad top-centered only.
			case 2:
				RelativeLayout.LayoutParams lpBC = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpBC.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lpBC.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				this.game.adView.setLayoutParams(lpBC);
			break;
		
			case 3:
				RelativeLayout.LayoutParams lpTC = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpTC.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lpTC.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				this.game.adView.setLayoutParams(lpTC);
			break;
		
			case 4:
        		RelativeLayout.LayoutParams lpTL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lpTL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                   
                this.game.adView.setLayoutParams(lpTL);
			break;
		
			case 5:
        		RelativeLayout.LayoutParams lpTR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lpTR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                
                this.game.adView.setLayoutParams(lpTR);
			break;
		
			case 6:
        		RelativeLayout.LayoutParams lpBL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpBL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lpBL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                this.game.adView.setLayoutParams(lpBL);
			break;
		
			case 7:
        		RelativeLayout.LayoutParams lpBR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpBR.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lpBR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                this.game.adView.setLayoutParams(lpBR);
			break;
		
			// Reloading is handed to the game and runs on this handler's thread.
			case 8:
				this.game.loadAd();
			break;
		
			// Each show creates a new dialog and overwrites game.progressDialog, so message 10 can
			// only dismiss the most recent one.
			case 9:
				this.game.progressDialog = new ProgressDialog(this.game);
				this.game.progressDialog.setMessage("Loading please wait...");
				this.game.progressDialog.show();
			break;
		
			case 10:
				try
				{
					// The null check lets 10 arrive before any 9; any exception from dismiss is
					// swallowed, so the handler keeps running.
					if(this.game.progressDialog != null)
						this.game.progressDialog.dismiss();
				}
				catch(Exception e)
				{
					// failures while dismissing are ignored
				}
			break;
		
			// Drains the shared pendingCommands list from the front, so commands run in the order
			// they were queued, each on this handler's thread.
			case 11:
				if(this.game.pendingCommands != null && this.game.pendingCommands.size() > 0)
				{
					while(this.game.pendingCommands.size() > 0)
					{
						// Type 1 passes only the text, type 2 adds title, button and screen, and
						// type 3 passes code, title, text and request; any other type is removed
						// without effect.
						if(((GameCommand)this.game.pendingCommands.get(0)).getType() == 1)
						{
							this.game.handleCommand(((GameCommand)this.game.pendingCommands.get(0)).getText());
						}
						else if(((GameCommand)this.game.pendingCommands.get(0)).getType() == 2)
						{
							this.game.handleCommand(((GameCommand)this.game.pendingCommands.get(0)).getText(), ((GameCommand)this.game.pendingCommands.get(0)).getTitle(), ((GameCommand)this.game.pendingCommands.get(0)).getButton(),
									((GameCommand)this.game.pendingCommands.get(0)).getScreen());
						}
						else if(((GameCommand)this.game.pendingCommands.get(0)).getType() == 3)
						{
							this.game.handleCommand(((GameCommand)this.game.pendingCommands.get(0)).getCode(), ((GameCommand)this.game.pendingCommands.get(0)).getTitle(), ((GameCommand)this.game.pendingCommands.get(0)).getText(),
									((GameCommand)this.game.pendingCommands.get(0)).getRequest());
						}
						// The head is removed after its call and the size is rechecked on each
						// pass, so commands appended during handling also run within this same
						// message.
						this.game.pendingCommands.remove(0);
					}
				}
			break;
		
			// Cases 12 and 13 set only a horizontal rule, so the ad sits at the parent's top edge
			// by RelativeLayout's default.
			case 12:
				RelativeLayout.LayoutParams lpAR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpAR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				
				this.game.adView.setLayoutParams(lpAR);
			break;
		
			case 13:
				RelativeLayout.LayoutParams lpAL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpAL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				this.game.adView.setLayoutParams(lpAL);
			break;
		
			case 14:
				this.game.runPendingAction();
			break;
		}
	}
}
