// Stand-in for the ads SDK's listener (the SDK is not served here): only the members the game
// overrides: onAdLoaded is called when an ad arrives, onAdFailedToLoad when none could be had.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
