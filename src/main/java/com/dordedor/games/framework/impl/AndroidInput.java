/*
 * Keys always go to a KeyboardHandler, and touches to a single-touch or multi-touch handler chosen
 * by the system version. Each Input call forwards to one of the two, and flush touches only the
 * touch handler.
 */
package com.dordedor.games.framework.impl;

import android.os.Build;
import android.view.View;

import com.dordedor.games.framework.Input;

import java.util.List;

/**
 * The view's keys and touches; multi-touch where the system has it.
 */
final class AndroidInput
implements
Input
{
	final KeyboardHandler	keyHandler;
	final TouchHandler		touchHandler;

	AndroidInput(View view, float scaleX, float scaleY)
	{
		this.keyHandler = new KeyboardHandler(view);
		// Multi-pointer touch data came with Eclair, so older systems get the single-touch
		// handler.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
			this.touchHandler = new SingleTouchHandler(view, scaleX, scaleY);
		else
			this.touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
	}

	@Override
	public final List getTouchEvents()
	{
		return this.touchHandler.getTouchEvents();
	}

	@Override
	public final List getKeyEvents()
	{
		return this.keyHandler.getKeyEvents();
	}

	@Override
	public final void flush()
	{
		this.touchHandler.flush();
	}
}
