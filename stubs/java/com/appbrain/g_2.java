// Stand-in for AppBrain's SDK (not served here), which shows its offer wall when the game
// exits: g_2.a() gives the SDK's instance and b(context) would show the wall. This one logs
// the call and shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class g_2
{
	static final g_2	instance	= new g_2();

	public static g_2 a()
	{
		return instance;
	}

	public void b(Context context)
	{
		Log.i("AppBrain", "exit offer wall");
	}
}
