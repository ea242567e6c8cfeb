package org.ixvozo;

import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.math.Rectangle;

import java.util.ArrayList;

final class DrawEntry {
	Rectangle sourceBounds;
	Rectangle bounds;
	TextureRegion sprite;
	Texture region;
	int zIndex;
	ArrayList children;
	int frame = 0;
	boolean finished = false;
	
	
	/**
	 * bounds is a separate copy of bnd and can move without changing it. sourceBounds keeps the
	 * caller's rectangle itself, so the caller still sees changes made to it.
	 */
	public DrawEntry(Rectangle bnd, Texture g, TextureRegion c, int z) {
		this.sourceBounds = bnd;
		this.bounds = new Rectangle(0,0,0,0);
		this.bounds.position.x = bnd.position.x;
		this.bounds.position.y = bnd.position.y;
		this.bounds.width = bnd.width;
		this.bounds.height = bnd.height;
		this.region = g;
		this.sprite = c;
		this.zIndex = z;
		this.finished = false;
	}
}
