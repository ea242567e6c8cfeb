package com.dordedor.games.framework.gl;

import com.dordedor.games.framework.impl.GLGraphics;

/**
 * The names some screens give SpriteBatcher and its methods.
 */
public class QuadBatcher
extends
SpriteBatcher
{
	public QuadBatcher(GLGraphics glGraphics, int maxSprites)
	{
		super(glGraphics, maxSprites);
	}

	public void bindTexture(Texture texture)
	{
		beginBatch(texture);
	}

	public void end()
	{
		endBatch();
	}
}
