/*
 * Every method passes its arguments unchanged to the SpriteBatcher method it stands for, so begin,
 * draw and end keep the same order and limits as beginBatch, drawSprite and endBatch.
 */
package com.dordedor.games.framework.gl;

import com.dordedor.games.framework.impl.GLGraphics;

/**
 * The names some screens give SpriteBatcher and its methods.
 */
public class SpriteBatch
extends
SpriteBatcher
{
	public SpriteBatch(GLGraphics glGraphics, int maxSprites)
	{
		super(glGraphics, maxSprites);
	}

	public void begin(Texture texture)
	{
		beginBatch(texture);
	}

	public void end()
	{
		endBatch();
	}

	public void draw(float x, float y, float width, float height, TextureRegion region)
	{
		drawSprite(x, y, width, height, region);
	}

	public void draw(float x, float y, float width, float height, float angle, TextureRegion region)
	{
		drawSprite(x, y, width, height, angle, region);
	}
}
