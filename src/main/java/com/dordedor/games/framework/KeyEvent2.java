package com.dordedor.games.framework;

/**
 * A key press or release. type: 0 down, 1 up.
 */
public class KeyEvent2
{
	public int	type;
	public int	keyCode;
	public char	keyChar;
}
