package com.dordedor.games.framework.math;

/**
 * The name some screens give Rectangle.
 */
public class Rect
extends
Rectangle
{
	public Rect(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
}
