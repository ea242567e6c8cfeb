/*
 * Each sprite becomes four corner vertices in a float array. endBatch copies them into a direct
 * buffer and draws them through an index buffer of two triangles per quad, which the constructor
 * builds once. beginBatch binds the texture and zeroes the counts, so calls go beginBatch, any
 * number of drawSprite, then endBatch, all while the GL context is current. A batch that fills up
 * is drawn early and goes on with the same texture.
 */
package com.dordedor.games.framework.gl;

import com.dordedor.games.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads of one texture between beginBatch and endBatch and draws them in one
 * call. Sprites are given by their centre, size and angle in degrees.
 */
public class SpriteBatcher
{
	/**
	 * Bytes per vertex: x, y, u and v as four 4-byte floats, used as the stride of both pointers
	 * in endBatch.
	 */
	static final int	VERTEX_SIZE	= 4 * 4;
	final GLGraphics	glGraphics;
	final float[]		verticesBuffer;
	final FloatBuffer	vertices;
	final ShortBuffer	indices;
	final int			maxSprites;
	/**
	 * bufferIndex counts the floats written to verticesBuffer, 16 per sprite, and numSprites
	 * counts the quads; addQuad advances both, and beginBatch and endBatch zero them.
	 */
	int					bufferIndex;
	int					numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites)
	{
		this.glGraphics		= glGraphics;
		this.maxSprites		= maxSprites;
		this.verticesBuffer	= new float[maxSprites * 4 * 4];
		// Sized in bytes: maxSprites × 4 vertices × 16 bytes, so it holds as many floats as
		// verticesBuffer.
		this.vertices		= ByteBuffer.allocateDirect(maxSprites * 4 * VERTEX_SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
		this.indices		= ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();

		// Quad k uses vertices 4k to 4k+3 as triangles (0,1,2) and (2,3,0); for k = 1 that is
		// 4,5,6,6,7,4. The values are cast to short and read as unsigned, so they stay right while
		// 4 × maxSprites is at most 65536.
		short[] quadIndices = new short[maxSprites * 6];
		for(int i = 0, j = 0; i < quadIndices.length; i += 6, j += 4)
		{
			quadIndices[i + 0] = (short)(j + 0);
			quadIndices[i + 1] = (short)(j + 1);
			quadIndices[i + 2] = (short)(j + 2);
			quadIndices[i + 3] = (short)(j + 2);
			quadIndices[i + 4] = (short)(j + 3);
			quadIndices[i + 5] = (short)(j + 0);
		}
		this.indices.put(quadIndices).flip();
	}

	public void beginBatch(Texture texture)
	{
		texture.bind();
		this.numSprites		= 0;
		this.bufferIndex	= 0;
	}

	public void endBatch()
	{
		// An empty batch issues no GL calls.
		if(this.numSprites == 0)
			return;
		GL10 gl = this.glGraphics.getGL();
		this.vertices.clear();
		this.vertices.put(this.verticesBuffer, 0, this.bufferIndex).flip();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		this.vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, this.vertices);
		// Texture coordinates start two floats into each vertex, so one buffer and one stride
		// serve both pointers.
		this.vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, this.vertices);
		this.indices.position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, this.numSprites * 6, GL10.GL_UNSIGNED_SHORT, this.indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		this.numSprites		= 0;
		this.bufferIndex	= 0;
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region)
	{
		float halfWidth		= width / 2;
		float halfHeight	= height / 2;
		addQuad(x - halfWidth, y - halfHeight, x + halfWidth, y - halfHeight,
				x + halfWidth, y + halfHeight, x - halfWidth, y + halfHeight, region);
	}

	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region)
	{
		float halfWidth		= width / 2;
		float halfHeight	= height / 2;
		float rad			= (float)Math.toRadians(angle);
		float cos			= (float)Math.cos(rad);
		float sin			= (float)Math.sin(rad);

		addQuad(x + (-halfWidth * cos + halfHeight * sin), y + (-halfWidth * sin - halfHeight * cos),
				x + (halfWidth * cos + halfHeight * sin), y + (halfWidth * sin - halfHeight * cos),
				x + (halfWidth * cos - halfHeight * sin), y + (halfWidth * sin + halfHeight * cos),
				x + (-halfWidth * cos - halfHeight * sin), y + (-halfWidth * sin + halfHeight * cos), region);
	}

	/**
	 * Skips a sprite that lies wholly outside what the camera shows.
	 */
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region, Camera2D camera)
	{
		// reach is at least half the sprite's diagonal, since (w + h) / 2 ≥ √(w² + h²) / 2, so a
		// sprite turned to any angle is kept whenever any of it could show. Example: camera at
		// (240, 160), frustum 480 by 320, zoom 1, a 2 by 2 sprite: reach 2, and it is drawn while
		// |x − 240| ≤ 242.
		float reach		= (Math.abs(width) + Math.abs(height)) / 2;
		float halfViewX	= camera.frustumWidth * camera.zoom / 2;
		float halfViewY	= camera.frustumHeight * camera.zoom / 2;
		if(Math.abs(x - camera.position.x) > halfViewX + reach || Math.abs(y - camera.position.y) > halfViewY + reach)
			return;
		drawSprite(x, y, width, height, angle, region);
	}

	private void addQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, TextureRegion region)
	{
		// A full batch is drawn and the array reused; the texture stays bound, so the batch goes
		// on.
		if(this.numSprites == this.maxSprites)
			endBatch();
		float[] v = this.verticesBuffer;
		int i = this.bufferIndex;
		// Corners run bottom left, bottom right, top right, top left with y up; the bottom ones
		// take v2 because v grows downwards in the region.
		v[i++] = x1;	v[i++] = y1;	v[i++] = region.u1;	v[i++] = region.v2;
		v[i++] = x2;	v[i++] = y2;	v[i++] = region.u2;	v[i++] = region.v2;
		v[i++] = x3;	v[i++] = y3;	v[i++] = region.u2;	v[i++] = region.v1;
		v[i++] = x4;	v[i++] = y4;	v[i++] = region.u1;	v[i++] = region.v1;
		this.bufferIndex = i;
		this.numSprites++;
	}
}
