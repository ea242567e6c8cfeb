package com.dordedor.games.framework;

/**
 * A touch, in the view's pixels scaled by the touch handler. type: 0 down, 1 up, 2 dragged.
 */
public class TouchEvent
{
	public int	type;
	public int	x;
	public int	y;
	public int	pointer;
}
