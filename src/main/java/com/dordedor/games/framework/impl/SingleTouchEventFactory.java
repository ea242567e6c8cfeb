package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.PoolObjectFactory;
import com.dordedor.games.framework.TouchEvent;

/**
 * Creates the TouchEvent objects that the single-touch handler's pool hands out.
 */
final class SingleTouchEventFactory
implements
PoolObjectFactory
{
	final SingleTouchHandler	touchHandler;

	SingleTouchEventFactory(SingleTouchHandler touchHandler)
	{
		this.touchHandler = touchHandler;
	}

	@Override
	public final Object createObject()
	{
		return new TouchEvent();
	}
}
