package com.dordedor.games.framework.gl;

/**
 * A bitmap font: the texture's top rows hold the characters 32 to 127, sixteen to a row, in cells
 * of glyphWidth by glyphHeight pixels. Text is drawn from (x, y), the centre of its first
 * character, to the right.
 */
public class Font
{
	public final Texture		texture;
	public final int			glyphWidth;
	public final int			glyphHeight;
	final TextureRegion[]		glyphs		= new TextureRegion[96];

	public Font(Texture texture)
	{
		this.texture		= texture;
		this.glyphWidth		= 64;
		this.glyphHeight	= 64;
		for(int i = 0; i < this.glyphs.length; i++)
			this.glyphs[i] = new TextureRegion(texture, (i % 16) * this.glyphWidth, (i / 16) * this.glyphHeight, this.glyphWidth, this.glyphHeight);
	}

	/**
	 * Each character width by height, scaled by zoom, a full width apart.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float width, float height, float zoom)
	{
		drawText(batcher, text, x, y, this.glyphWidth, width, height, zoom);
	}

	/**
	 * As above, with characters size / glyphWidth of their width apart: size is how many of a
	 * cell's pixels a character takes across.
	 */
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float size, float width, float height, float zoom)
	{
		float advance = width * zoom * size / this.glyphWidth;
		for(int i = 0; i < text.length(); i++)
		{
			int c = text.charAt(i) - ' ';
			if(c >= 0 && c < this.glyphs.length)
				batcher.drawSprite(x, y, width * zoom, height * zoom, this.glyphs[c]);
			x += advance;
		}
	}
}
