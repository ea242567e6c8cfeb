package com.dordedor.games.framework.impl;

import android.view.View;

import java.util.List;

/**
 * Collects a view's touches as TouchEvent objects.
 */
public interface TouchHandler
extends
View.OnTouchListener
{
	List getTouchEvents();

	/**
	 * Drops the touches that arrived and were not fetched yet.
	 */
	void flush();
}
