/*
 * Makes a fresh object whenever a Pool has none released.
 */
package com.dordedor.games.framework;

public interface PoolObjectFactory
{
	Object createObject();
}
