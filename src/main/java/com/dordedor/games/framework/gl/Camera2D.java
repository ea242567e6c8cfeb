package com.dordedor.games.framework.gl;

import com.dordedor.games.framework.impl.GLGraphics;
import com.dordedor.games.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An orthographic view of frustumWidth by frustumHeight world units centred on position; zoom
 * above 1 shows more of the world.
 */
public class Camera2D
{
	public final Vector2	position;
	public float			zoom;
	public final float		frustumWidth;
	public final float		frustumHeight;
	final GLGraphics		glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight)
	{
		this.glGraphics		= glGraphics;
		this.frustumWidth	= frustumWidth;
		this.frustumHeight	= frustumHeight;
		this.position		= new Vector2(frustumWidth / 2, frustumHeight / 2);
		this.zoom			= 1.0f;
	}

	public void setViewportAndMatrices()
	{
		GL10 gl = this.glGraphics.getGL();
		gl.glViewport(0, 0, this.glGraphics.getWidth(), this.glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(this.position.x - this.frustumWidth * this.zoom / 2,
				this.position.x + this.frustumWidth * this.zoom / 2,
				this.position.y - this.frustumHeight * this.zoom / 2,
				this.position.y + this.frustumHeight * this.zoom / 2,
				1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a touch in the surface's pixels (y down) into world units (y up), in place.
	 */
	public void touchToWorld(Vector2 touch)
	{
		touch.x = (touch.x / this.glGraphics.getWidth()) * this.frustumWidth * this.zoom;
		touch.y = (1 - touch.y / this.glGraphics.getHeight()) * this.frustumHeight * this.zoom;
		touch.x += this.position.x - this.frustumWidth * this.zoom / 2;
		touch.y += this.position.y - this.frustumHeight * this.zoom / 2;
	}
}
