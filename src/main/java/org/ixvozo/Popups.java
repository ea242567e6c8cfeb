package org.ixvozo;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;

/**
 * The popups on screen and the batcher that draws them; the level screen draws and removes them.
 */
final class Popups {
	final SpriteBatcher batcher;
	final ArrayList items = new ArrayList();

	public Popups(GL10 gl, SpriteBatcher batcher) {
		this.batcher = batcher;
	}

	public void spawn(Texture texture, TextureRegion region, float x, float y, float width, float height, float angle,
			int holdTime, int growTime, boolean fade, int layer, boolean loop) {
		items.add(new Popup(texture, region, x, y, width, height, angle, holdTime, growTime, fade, layer, loop));
	}
}
