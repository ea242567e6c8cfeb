package com.dordedor.games.framework.math;

/**
 * The name the level screen gives Vector2.
 */
public class Point
extends
Vector2
{
	public Point()
	{
	}

	public Point(float x, float y)
	{
		super(x, y);
	}
}
