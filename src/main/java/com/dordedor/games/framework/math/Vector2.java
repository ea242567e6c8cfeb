/*
 * A mutable float pair; set overwrites both parts in place and returns this for chaining.
 */
package com.dordedor.games.framework.math;

public class Vector2
{
	public float	x;
	public float	y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}
}
