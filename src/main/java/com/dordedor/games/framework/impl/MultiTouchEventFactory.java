package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.PoolObjectFactory;
import com.dordedor.games.framework.TouchEvent;

/**
 * Creates the TouchEvent objects that the multi-touch handler's pool hands out.
 */
final class MultiTouchEventFactory
implements
PoolObjectFactory
{
	final MultiTouchHandler	touchHandler;

	MultiTouchEventFactory(MultiTouchHandler touchHandler)
	{
		this.touchHandler = touchHandler;
	}

	@Override
	public final Object createObject()
	{
		return new TouchEvent();
	}
}
