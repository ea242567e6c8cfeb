package com.dordedor.games.framework.gl;

import com.dordedor.games.framework.impl.GLGraphics;

/**
 * The name some screens give Camera2D.
 */
public class Camera
extends
Camera2D
{
	public Camera(GLGraphics glGraphics, float frustumWidth, float frustumHeight)
	{
		super(glGraphics, frustumWidth, frustumHeight);
	}
}
