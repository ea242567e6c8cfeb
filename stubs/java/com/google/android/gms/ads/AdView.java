// Stand-in for the ads SDK's banner view (the SDK is not served here): a plain grey bar that
// says "Ad". loadAd reports at once that an ad arrived; it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView
extends
TextView
{
	AdListener	listener;

	public AdView(Context context)
	{
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		if(this.listener != null)
			this.listener.onAdLoaded();
	}
}
