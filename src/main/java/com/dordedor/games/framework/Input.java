package com.dordedor.games.framework;

import java.util.List;

public interface Input
{
	/**
	 * The touch events that arrived since the last call, as TouchEvent objects. The list and its
	 * events are reused by the next call.
	 */
	List getTouchEvents();

	/**
	 * The key events that arrived since the last call, as KeyEvent2 objects.
	 */
	List getKeyEvents();

	/**
	 * Drops the touch events that arrived and were not fetched yet; the list that getTouchEvents
	 * returned last stays as it is.
	 */
	void flush();
}
