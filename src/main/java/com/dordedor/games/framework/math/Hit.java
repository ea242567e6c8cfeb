package com.dordedor.games.framework.math;

/**
 * The name some screens give OverlapTester.
 */
public class Hit
{
	public static boolean pointInRect(Rectangle r, Vector2 p)
	{
		return OverlapTester.pointInRectangle(r, p);
	}
}
