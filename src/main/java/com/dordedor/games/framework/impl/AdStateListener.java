/*
 * Keeps the game's adLoaded flag in step with the ad view: true after a successful load and false
 * after any failed one.
 */
package com.dordedor.games.framework.impl;

import com.google.android.gms.ads.AdListener;

final class AdStateListener
extends
AdListener
{
	final GLGame game;
	
	 AdStateListener(GLGame game)
	{
		this.game = game;
	}
	
	
	 @Override
 	  public final void onAdLoaded()
 	  {
 	      this.game.adLoaded = true;
 	  }
 	  
	 
	 @Override
	  public final void onAdFailedToLoad(int e)
	 {
 	      this.game.adLoaded = false;
 	  }
}
