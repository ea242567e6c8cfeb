package com.dordedor.games.framework.math;

/**
 * An axis-aligned rectangle by its lower left corner, which some callers call position: the two
 * names are one vector.
 */
public class Rectangle
{
	public final Vector2	lowerLeft;
	public final Vector2	position;
	public float			width;
	public float			height;

	public Rectangle(float x, float y, float width, float height)
	{
		this.lowerLeft = this.position = new Vector2(x, y);
		this.width	= width;
		this.height	= height;
	}
}
