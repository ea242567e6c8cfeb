/*
 * Lays out and draws a panel of sprite parts inside one rectangle. The caller's rectangle is kept
 * as bounds, and every part rectangle is derived from it by layoutParts, which the constructor and
 * each setter rerun after changing bounds. The active flag picks which of two part sets draw
 * renders through drawPart, using texture regions from FrameworkRegistry. Part rectangles are
 * created once and then updated in place, so outside references to them stay valid across resizes
 * and moves.
 */
package org.ixvozo;

import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.TouchHandler;
import com.dordedor.games.framework.math.Rectangle;

final class ControlPanel {
	/**
	 * Chooses which part set draw renders; the constructor sets it true.
	 */
	boolean active;
	int columns = 2, rows = 2;
	private float baseHeight;
	Rectangle frameBg, barKnob, upArrow, downArrow, leftArrow, rightArrow, newLevelButton, leftButton, editArea, playButton, shareButton,
	deleteButton, renameButton;
	/**
	 * The caller's own rectangle, not a copy: the setters write into it, and direct edits by the
	 * caller reach the parts only after layoutParts runs again.
	 */
	Rectangle bounds;
	boolean pressed;
	/**
	 * Starts at -1 in the constructor; nothing in this class changes it.
	 */
	int levelNumber;
	TouchHandler touchHandler;
	/**
	 * Copy of the starting bounds; layoutParts compares its width with the current one to size the
	 * edit area.
	 */
	Rectangle initialBounds;
	public String label;
	/**
	 * Fixed at construction; the four right-hand buttons take their x offsets from it instead of
	 * from the current width.
	 */
	private float baseWidth;
	
	
	
	public ControlPanel(Rectangle bnds, float bw, float bh) {
		this.baseWidth = bw;
		this.baseHeight = bh;
		this.active = true;
		this.touchHandler = null;
		this.levelNumber = -1;
		if (this.barKnob == null) { this.barKnob = new Rectangle(0,0,0,0); }
		if (this.frameBg == null) { this.frameBg = new Rectangle(0,0,0,0); }
		if (this.upArrow == null) { this.upArrow = new Rectangle(0,0,0,0); }
		if (this.downArrow == null) { this.downArrow = new Rectangle(0,0,0,0); }
		if (this.leftArrow == null) { this.leftArrow = new Rectangle(0,0,0,0); }
		if (this.rightArrow == null) { this.rightArrow =new Rectangle(0,0,0,0); }
		if (this.newLevelButton == null) { this.newLevelButton = new Rectangle(0,0,0,0); }
		if (this.leftButton == null) { this.leftButton = new Rectangle(0,0,0,0); }
		if (this.editArea == null) { this.editArea = new Rectangle(0,0,0,0); }
		if (this.playButton == null) { this.playButton = new Rectangle(0,0,0,0); }
		if (this.shareButton == null) { this.shareButton = new Rectangle(0,0,0,0); }
		if (this.deleteButton == null) { this.deleteButton = new Rectangle(0,0,0,0); }
		if (this.renameButton == null) { this.renameButton = new Rectangle(0,0,0,0); }
		this.bounds = bnds;
		this.pressed = false;
		// Copied by value because bounds shares the caller's object and would otherwise change
		// along with it.
		this.initialBounds = new Rectangle(bnds.position.x, bnds.position.y, bnds.width, bnds.height);
		// Every part stays zero-sized until this first layout.
		this.layoutParts();
	}
	
	
	/**
	 * Rectangles are stored by their bottom-left corner while drawSprite receives the center, so a
	 * 10 by 4 rectangle at (2, 1) is drawn around (7, 3).
	 */
	private static void drawPart(Rectangle bnds, SpriteBatcher rend, TextureRegion pc, float angle) {
		rend.drawSprite(bnds.position.x+bnds.width/2f, bnds.position.y+bnds.height/2f, bnds.width, bnds.height, angle, pc);
	}
	
	
	/**
	 * Parts are fractions of bounds. Arrows and the square buttons use the width for both sides,
	 * so they stay square at any height. Play, share, delete and rename take their x offset from
	 * baseWidth, so setWidth does not move them. For example, baseWidth 10 puts play 73 units
	 * right of the left edge.
	 */
	public final void layoutParts() {
		// The knob starts at 91 percent of the height and is height/3.9 tall, so it reaches about
		// 117 percent and sticks out above the bounds.
		this.barKnob.position.set(this.bounds.position.x+this.bounds.width*0.23f, this.bounds.position.y+this.bounds.height*0.91f);
		this.barKnob.width = this.bounds.width*0.65f;
		this.barKnob.height = bounds.height/3.9f;
		this.frameBg.position.set(this.bounds.position.x, this.bounds.position.y);
		this.frameBg.width = this.bounds.width*0.89f;
		this.frameBg.height = this.bounds.height*0.93f;
		// With bounds 100 by 40 at the origin, the up arrow sits at (46, 24) and is 13 by 13, and
		// the down arrow below it sits at (46, 12.4).
		this.upArrow.position.set(this.bounds.position.x+bounds.width*0.46f, this.bounds.position.y+bounds.height*0.60f);
		this.upArrow.width = bounds.width*0.13f;
		this.upArrow.height = bounds.width*0.13f;
		this.downArrow.position.set(this.bounds.position.x+bounds.width*0.46f, this.bounds.position.y+bounds.height*0.31f);
		this.downArrow.width = bounds.width*0.13f;
		this.downArrow.height = bounds.width*0.13f;
		this.leftArrow.position.set(this.bounds.position.x+bounds.width*0.58f, this.bounds.position.y+bounds.height*0.05f);
		this.leftArrow.width = bounds.width*0.13f;
		this.leftArrow.height = bounds.width*0.13f;
		this.rightArrow.position.set(this.bounds.position.x+bounds.width*0.715f, this.bounds.position.y+bounds.height*0.05f);
		this.rightArrow.width = bounds.width*0.13f;
		this.rightArrow.height = bounds.width*0.13f;
		// Starts at 90 percent of the width and is a quarter wide, so it ends at 115 percent, past
		// the right edge of the bounds.
		this.newLevelButton.position.set(this.bounds.position.x+bounds.width*0.9f, this.bounds.position.y+bounds.height*0.02f);
		this.newLevelButton.width = bounds.width*0.25f;
		this.newLevelButton.height = bounds.height*0.8f;
		this.leftButton.position.set(this.bounds.position.x, this.bounds.position.y+bounds.height*0.57f);
		this.leftButton.width = bounds.width/2.1f;
		this.leftButton.height = bounds.height/4f;
		this.playButton.position.set(this.bounds.position.x+this.baseWidth*7.3f, this.bounds.position.y+bounds.height*0.57f);
		this.playButton.width = bounds.width*0.13f;
		this.playButton.height = bounds.width*0.13f;
		this.shareButton.position.set(this.bounds.position.x+this.baseWidth*8.9f, this.bounds.position.y+bounds.height*0.57f);
		this.shareButton.width = bounds.width*0.13f;
		this.shareButton.height = bounds.width*0.13f;
		this.deleteButton.position.set(this.bounds.position.x+this.baseWidth*10.5f, this.bounds.position.y+bounds.height*0.57f);
		this.deleteButton.width = bounds.width*0.13f;
		this.deleteButton.height = bounds.width*0.13f;
		// Rename sits at 10.3 baseWidth, just left of delete at 10.5, but on the lower row at 6
		// percent of the height.
		this.renameButton.position.set(this.bounds.position.x+this.baseWidth*10.3f, this.bounds.position.y+bounds.height*0.06f);
		this.renameButton.width = bounds.width*0.13f;
		this.renameButton.height = bounds.width*0.13f;
		this.editArea.position.set(this.bounds.position.x,this.bounds.position.y+this.bounds.height*0.03f);
		// slightly wider while the panel still has its initial width
		this.editArea.width = this.bounds.width*(this.initialBounds.width == this.bounds.width?1.05f:1f);
		this.editArea.height = this.bounds.height*0.5f;
	}
	
	
	/**
	 * Arrows and square buttons scale with the new width, while the four right-hand buttons keep
	 * their x positions.
	 */
	public final void setWidth(float _w) {
		this.bounds.width = _w;
		this.layoutParts();
	}
	
	
	/**
	 * Moves every part along with the panel, since all part positions are offsets from
	 * bounds.position.
	 */
	public final void setPosition(float px, float py) {
		this.bounds.position.set(px, py);
		this.layoutParts();
	}
	
	
	/**
	 * Draws exactly one of two sets. The active set is the frame, arrows, new level button and bar.
	 * The other set is the left bar, edit area and the four buttons. One arrow region serves all
	 * four arrows, rotated by 0, 180, 90 and -90 degrees.
	 */
	public final void draw(SpriteBatcher renderer) {
		// The flag is read on each call, so flipping active changes what is drawn on the next
		// frame without a new layout.
		if (this.active) {
			drawPart(this.frameBg, renderer, FrameworkRegistry.frameRegion, 0f);
			drawPart(this.upArrow, renderer, FrameworkRegistry.arrowRegion, 0f);
			drawPart(this.downArrow, renderer, FrameworkRegistry.arrowRegion, 180f);
			drawPart(this.leftArrow, renderer, FrameworkRegistry.arrowRegion, 90f);
			drawPart(this.rightArrow, renderer, FrameworkRegistry.arrowRegion, -90f);
			drawPart(this.newLevelButton, renderer, FrameworkRegistry.newLevelRegion, 0f);
			drawPart(this.barKnob, renderer, FrameworkRegistry.barRegion, 0f);
		} else {
			drawPart(this.leftButton, renderer, FrameworkRegistry.barRegion, 0f);
			drawPart(this.editArea, renderer, FrameworkRegistry.imageBaseRegion, 0f);
			drawPart(this.playButton, renderer, FrameworkRegistry.openRegion, 0f);
			drawPart(this.shareButton, renderer, FrameworkRegistry.shareRegion, 0f);
			drawPart(this.deleteButton, renderer, FrameworkRegistry.deleteRegion, 0f);
			drawPart(this.renameButton, renderer, FrameworkRegistry.renameRegion, 0f);
		}
	}
	
	
	/**
	 * Vertical positions follow the new height, and so do the heights of the frame, knob, new
	 * level button, left bar and edit area; the square parts keep their size.
	 */
	public final void setHeight(float _h) { this.bounds.height = _h; this.layoutParts(); }
}
