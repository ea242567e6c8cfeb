/*
 * Robolectric tests of the GL drawing helpers. Before each test a TestGame is set up with a
 * recording DeviceGL. The tests then check camera mapping, rectangle hits, animation frames,
 * texture coordinates, font glyphs and sprite batching against worked numbers.
 */
package com.dordedor.games.framework.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dordedor.games.framework.impl.TestGame;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.DeviceGL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GlTest
{
	TestGame		game;
	final DeviceGL	device	= new DeviceGL();

	@Before
	public void start()
	{
		this.game = Robolectric.buildActivity(TestGame.class).setup().get();
		this.game.onSurfaceCreated(this.device.gl, null);
	}

	@Test
	public void cameraTurnsTouchesIntoWorldPointsThatHitRectangles()
	{
		Camera2D camera = new Camera2D(this.game.glGraphics, 80, 48);
		Vector2 touch = new Vector2(400, 120);
		camera.touchToWorld(touch);
		// A touch at the centre column, a quarter of the way down the screen, lands at (40, 36) in
		// the 80 by 48 view: x scales by a tenth and y is flipped.
		assertEquals(40, touch.x, 0.01f);
		assertEquals(36, touch.y, 0.01f);

		camera.zoom = 2;
		camera.position.set(100, 100);
		touch.set(0, 480);
		camera.touchToWorld(touch);
		// At zoom 2 the view is 160 by 96 around (100, 100), so the bottom-left screen corner maps
		// to (20, 52).
		assertEquals(20, touch.x, 0.01f);
		assertEquals(52, touch.y, 0.01f);

		Rectangle button = new Rectangle(20, 50, 10, 2);
		// Edges count: (20, 52) is the button's top-left corner and still hits.
		assertTrue(OverlapTester.pointInRectangle(button, touch));
		touch.x = 30.5f;
		assertFalse(OverlapTester.pointInRectangle(button, touch));
		assertSame(button.lowerLeft, button.position);
	}

	@Test
	public void animationShowsItsFirstFrameThroughThePauseThenEachFrameInTurn()
	{
		Texture texture = new Texture(this.game, "texto.png");
		TextureRegion open = new TextureRegion(texture, 0, 0, 64, 64);
		TextureRegion closed = new TextureRegion(texture, 64, 0, 64, 64);
		Animation blink = new Animation(0.5f, 2, open, closed);
		// With 0.5 s frames after a 2 s pause, 2.6 is 0.6 into the cycle, which is frame 1, and
		// 3.1 is 1.1 into it, which wraps to frame 0.
		assertSame(open, blink.getKeyFrame(1.9f));
		assertSame(open, blink.getKeyFrame(2.1f));
		assertSame(closed, blink.getKeyFrame(2.6f));
		assertSame(open, blink.getKeyFrame(3.1f));
		assertSame(closed, new Animation(0.1f, 0, open, closed).getKeyFrame(0.15f));
	}

	@Test
	public void textureRegionsAndFontGlyphsBatchIntoOneDraw()
	{
		Texture texture = new Texture(this.game, "texto.png");
		assertEquals(1024, texture.width);
		TextureRegion region = new TextureRegion(texture, 256, 512, 128, 256);
		// UVs are pixel bounds over the 1024 texture size: 256/1024 = 0.25 and (256 + 128)/1024 =
		// 0.375.
		assertEquals(0.25f, region.u1, 0);
		assertEquals(0.5f, region.v1, 0);
		assertEquals(0.375f, region.u2, 0);
		assertEquals(0.75f, region.v2, 0);

		SpriteBatcher batcher = new SpriteBatcher(this.game.glGraphics, 10);
		batcher.beginBatch(texture);
		new Font(texture).drawText(batcher, "Hi!", 100, 50, 32, 20, 30, 2);
		assertEquals(3, batcher.numSprites);
		// "H" is character 40: cell (8, 2), its quad 40 by 60 round (100, 50); each next one 20 further.
		float[] v = batcher.verticesBuffer;
		assertEquals(80, v[0], 0);
		assertEquals(20, v[1], 0);
		assertEquals(0.5f, v[2], 0);
		assertEquals(0.1875f, v[3], 0);
		assertEquals(100, v[16], 0);
		batcher.endBatch();
		assertEquals(1, this.device.count("glDrawElements"));

		batcher.beginBatch(texture);
		for(int i = 0; i < 11; i++)
			batcher.drawSprite(0, 0, 1, 1, 90, region);
		batcher.endBatch();
		// With a capacity of 10, the 11th sprite forces a second draw, giving three draws counting
		// the earlier one.
		assertEquals(3, this.device.count("glDrawElements"));
		// Rotating the unit sprite 90 degrees moves its first corner from (-0.5, -0.5) to (0.5,
		// -0.5).
		assertEquals(0.5f, v[0], 0.0001f);
		assertEquals(-0.5f, v[1], 0.0001f);

		Camera2D camera = new Camera2D(this.game.glGraphics, 80, 48);
		batcher.beginBatch(texture);
		batcher.drawSprite(-10, 24, 8, 8, 0, region, camera);
		batcher.drawSprite(-3, 24, 8, 8, 0, region, camera);
		// Centred at -10 with width 8, the first sprite ends at -6, left of the view's 0 edge, and
		// is dropped; the second reaches 1 and is kept.
		assertEquals(1, batcher.numSprites);
	}
}
