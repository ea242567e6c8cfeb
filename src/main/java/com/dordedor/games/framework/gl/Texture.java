/*
 * Decodes the named asset into a Bitmap, uploads it to a new GL texture with linear filtering and
 * keeps the texture's name for bind. Loading runs in the constructor through game.glGraphics, so a
 * Texture can only be made while that GL is current, on the rendering thread once the surface
 * exists.
 */
package com.dordedor.games.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.dordedor.games.framework.impl.GLGame;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG of the game's assets, loaded into an OpenGL texture on the rendering thread. Sides are
 * expected to be powers of two.
 */
public class Texture
{
	final GLGame	game;
	final String	fileName;
	int				textureId;
	public int		width;
	public int		height;

	public Texture(GLGame game, String fileName)
	{
		this.game		= game;
		this.fileName	= fileName;
		load();
	}

	private void load()
	{
		GL10 gl = this.game.glGraphics.getGL();
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		// The name GL gave, which bind uses for the rest of this object's life.
		this.textureId = ids[0];

		InputStream in = null;
		try
		{
			in = this.game.getAssets().open(this.fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// Read before recycle frees the pixels; TextureRegion divides by these sizes.
			this.width	= bitmap.getWidth();
			this.height	= bitmap.getHeight();
			bitmap.recycle();
		}
		catch(IOException e)
		{
			// A missing asset stops the caller with an unchecked exception that names the file.
			throw new RuntimeException("Couldn't load texture '" + this.fileName + "'", e);
		}
		finally
		{
			if(in != null)
				try
				{
					in.close();
				}
				catch(IOException e)
				{
				}
		}
	}

	public void bind()
	{
		this.game.glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
	}
}
