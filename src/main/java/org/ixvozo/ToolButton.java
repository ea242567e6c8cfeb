package org.ixvozo;

import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.math.Rectangle;

import java.util.ArrayList;

final class ToolButton {
	Rectangle drawBounds;
	Rectangle bounds;
	TextureRegion region;
	Texture texture;
	int id;
	ArrayList children;
	int style = 0;
	boolean expanded = false;
	
	
	/**
	 * bounds is a separate copy of bnd and does not change with it. drawBounds keeps the
	 * caller's rectangle itself, so the caller still sees changes made to it.
	 */
	public ToolButton(Rectangle bnd, Texture g, TextureRegion c, int z) {
		this.drawBounds = bnd;
		this.bounds = new Rectangle(0,0,0,0);
		this.bounds.position.x = bnd.position.x;
		this.bounds.position.y = bnd.position.y;
		this.bounds.width = bnd.width;
		this.bounds.height = bnd.height;
		this.texture = g;
		this.region = c;
		this.id = z;
		this.expanded = false;
	}
}
