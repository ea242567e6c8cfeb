package org.ixvozo;

import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;

/**
 * A picture shown for a while at a world position: it grows to its full size over growTime
 * milliseconds, then stays for holdTime milliseconds. startTime is set when it is first drawn.
 */
final class Popup {
	Texture texture;
	TextureRegion region;
	float x;
	float y;
	float width;
	float height;
	float angle;
	int holdTime;
	int growTime;
	boolean fade;
	int layer;
	boolean loop;
	boolean finished = false;
	long startTime = 0L;
	long currentTime = 0L;

	public Popup(Texture texture, TextureRegion region, float x, float y, float width, float height, float angle,
			int holdTime, int growTime, boolean fade, int layer, boolean loop) {
		this.texture = texture;
		this.region = region;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.angle = angle;
		this.holdTime = holdTime;
		this.growTime = growTime;
		this.fade = fade;
		this.layer = layer;
		this.loop = loop;
	}
}
