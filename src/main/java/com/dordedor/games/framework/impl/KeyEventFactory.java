/*
 * Creates a new KeyEvent2 whenever the key event pool needs another object, and keeps a reference
 * to the keyboard handler that owns the pool.
 */
package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.KeyEvent2;
import com.dordedor.games.framework.PoolObjectFactory;

final class KeyEventFactory
implements
PoolObjectFactory
{
	final KeyboardHandler	keyboardHandler;
	
	KeyEventFactory(KeyboardHandler keyboardHandler)
	{
		this.keyboardHandler = keyboardHandler;
	}
	
	@Override
	public final Object createObject()
	{
		return new KeyEvent2();
	}
}
