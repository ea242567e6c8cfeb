package com.dordedor.games.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out released objects again before it asks its factory for new ones.
 */
public class Pool
{
	final PoolObjectFactory	factory;
	final List				freeObjects	= new ArrayList();

	public Pool(PoolObjectFactory factory)
	{
		this.factory = factory;
	}

	public Object obtain()
	{
		if(this.freeObjects.isEmpty())
			return this.factory.createObject();
		return this.freeObjects.remove(this.freeObjects.size() - 1);
	}

	public void release(Object object)
	{
		this.freeObjects.add(object);
	}
}
