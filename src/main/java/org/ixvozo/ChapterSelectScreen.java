/*
 * Shows the chapters as a horizontal strip of tiles that the player swipes between, and opens the
 * level select screen for a tapped chapter. update turns touch events into strip movement and
 * scroll requests; render first advances any pending scroll animation and then draws, so a swipe
 * finishes over several frames rather than in the event handler. Each PendingTouch has a live
 * rectangle, source, that follows the finger, and a resting rectangle, copy, that tiles snap back
 * to and that is re-based after a scroll. currentChapter decides which tile answers taps and is
 * drawn larger, and the constructor registers this screen on the shared game state object.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera;
import com.dordedor.games.framework.gl.SpriteBatch;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.Hit;
import com.dordedor.games.framework.math.Rect;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.TouchPoint;

public final class ChapterSelectScreen extends GLScreen {
	/**
	 * Set on release after a long enough swipe; render consumes them, animating one chapter step
	 * and then clearing both through resetScroll.
	 */
	private boolean scrollingPrev;
	private boolean scrollingNext;
	int chapterNumber;
	/**
	 * Index into chapters of the focused tile; only this tile is hit-tested on a tap, and it stays
	 * within 0 to chapters.size()-1 because a scroll is only requested when a neighbour exists in
	 * that direction.
	 */
	int currentChapter = 0;
	int drawIndex;
	/**
	 * One sixteenth of the screen width and height; the layout is expressed in these units, and
	 * chapter tiles use unitHeight on both axes so they stay square.
	 */
	float unitWidth = 0.0F;
	float unitHeight = 0.0F;
	/**
	 * Latched during a drag once the raw finger offset passes 60 pixels, then read and cleared on
	 * release to decide whether to scroll.
	 */
	private boolean overshootLeft = false;
	private boolean overshootRight = false;
	int touchX;
	int touchY;
	/**
	 * Previous drag position in world coordinates; each move shifts the tiles by the difference
	 * from it and then overwrites it, so movement is incremental.
	 */
	private int lastX, lastY;
	/**
	 * Raw screen coordinates of the press; the slide thresholds compare the current raw position
	 * against these rather than world coordinates.
	 */
	private int downX, downY;
	private int dragX, dragY;
	private int pressStartX;
	Camera camera = new Camera(this.graphics, mainActivity.screenWidth, mainActivity.screenHeight);
	SpriteBatch spriteBatcher = new SpriteBatch(this.graphics, 100);
	TouchPoint touchPoint = new TouchPoint();
	/**
	 * True once the current gesture has moved the strip or passed a threshold; a release with it
	 * set is a swipe and skips tap handling.
	 */
	private boolean moved = false;
	Rect backButtonBounds;
	OrangeConstructionScreen gameState;
	ArrayList<PendingTouch> chapters;
	/**
	 * Horizontal distance between neighbouring resting positions, 12 unitHeight; it is also how
	 * far one scroll moves the strip and how far a drag may carry it in either direction.
	 */
	private float itemSpacing;
	/**
	 * Wall-clock time of the last animation step; 0 means the animation has not started, and the
	 * first render after a scroll request only stamps it.
	 */
	private long lastScrollTime = 0L;

	public ChapterSelectScreen(Game game, OrangeConstructionScreen state) {
		super(game);
		this.unitWidth = mainActivity.screenWidth / 16.0F;
		this.unitHeight = mainActivity.screenHeight / 16.0F;
		this.backButtonBounds = new Rect(this.unitWidth * 4.5F, this.unitHeight * 0.5F, unitWidth * 6.0F, this.unitHeight*2.5F);
		this.gameState = state;
		this.gameState.chapterSelectScreen = this;
		resetScroll();

		// A missing chapter list is created here, so the loop below always has a list to read.
		if (this.gameState.chapterList == null) this.gameState.chapterList = new ChapterList();
		if (this.chapters == null) this.chapters = new ArrayList<PendingTouch>();

		this.chapters.clear();
		// Tiles start 7 unitHeight from the left and are spaced 12 apart; the first is 10
		// unitHeight square and the rest one unit smaller, since chapter 0 starts in focus. On a
		// 480-pixel-tall screen unitHeight is 30, so tile 0 sits at x 210 with size 300 and tile 1
		// at x 570 with size 270.
		float x = this.unitHeight * 7.0F;
		this.itemSpacing = this.unitHeight * 12.0F;
		int i = 0;
		for( i = 0; i < this.gameState.chapterList.chapters.size(); i++) {
			// Each tile gets its 1-based chapter number plus that chapter's name and two image
			// fields.
			this.chapters.add(new PendingTouch(
					new Rect(x, this.unitHeight * 3.5F, this.unitHeight * 10.0F - (i > 0 ? this.unitHeight : 0.0F), this.unitHeight * 10.0F - (i > 0 ? this.unitHeight : 0.0F)), i + 1, ((LevelInfo) gameState.chapterList.chapters.get(i)).name, ((LevelInfo) gameState.chapterList.chapters.get(i)).background, ((LevelInfo) gameState.chapterList.chapters.get(i)).foreground));

			x += this.itemSpacing;
		}
	}

	/**
	 * Draws a region centred on a rectangle and 8 units larger in each dimension, unrotated;
	 * render uses it for the frame pieces held by the game state.
	 */
	private void drawButton(Rectangle tile, TextureRegion background) {
		this.spriteBatcher.draw(tile.lowerLeft.x + tile.width / 2.0F, tile.lowerLeft.y + tile.height / 2.0F, tile.width + 8.0F, tile.height + 8.0F, 0.0F, background);
	}

  /**
   * Returns to the idle state: both scroll requests cleared, the timer zeroed so the next scroll
   * starts with a fresh timestamp, and the gesture no longer counted as moved.
   */
  private void resetScroll() {
    this.scrollingNext = false;
    this.scrollingPrev = false;
    this.lastScrollTime = 0L;
    this.moved = false;
  }

  @Override
  public final void update() {
    List events = this.game.getInput().getTouchEvents();
    this.game.getInput().flush();
    int len = events.size();

    for(int i = 0; i < len; ++i) {
      TouchEvent event = (TouchEvent)events.get(i);
      // Type 0 begins a gesture: raw coordinates are kept for the slide thresholds, world
      // coordinates for incremental movement, and moved is cleared so the press can still become a
      // tap.
      if (event.type == 0) {
        this.downX = event.x;
        this.downY = event.y;
        this.moved = false;
        this.touchPoint.set((float)event.x, (float)event.y);
        this.camera.touchToWorld(this.touchPoint);
        this.lastX = (int)this.touchPoint.x;
        this.lastY = (int)this.touchPoint.y;
        this.pressStartX = this.lastX;
      }

      // Type 2 moves the strip. slide is the raw horizontal offset from the press in screen
      // pixels, while touchX - lastX is the world-space step since the previous event.
      if (event.type == 2) {
        this.dragX = event.x;
        this.dragY = event.y;
        this.touchPoint.set((float)event.x, (float)event.y);
        this.camera.touchToWorld(this.touchPoint);
        this.touchX = (int)this.touchPoint.x;
        this.touchY = (int)this.touchPoint.y;
        int slide = this.dragX - this.downX;

        for(int ii = 0; ii < this.chapters.size(); ++ii) {
          // stop moving once the strip would pass one item beyond its resting place
          if (this.touchX - this.lastX < 0) {
            float sourceX = ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.x;
            // break leaves the whole loop, so no tile after this one moves on this event either.
            if (this.touchX - this.lastX + sourceX <= ((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.x - this.itemSpacing) {
              break;
            }
          }

          if (this.touchX - this.lastX > 0) {
            float sourceX = ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.x;
            if (this.touchX - this.lastX + sourceX >= ((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.x + this.itemSpacing) {
              break;
            }
          }

          // Tiles follow the finger only after the raw offset exceeds 20 pixels, so a small wobble
          // during a tap leaves them in place. A press at x 300 moved to x 310 gives slide 10 and
          // nothing moves; moved to x 270 it gives slide -30 and each tile shifts by the world
          // step.
          if (slide < -20 || slide > 20) {
            float sourceX = ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.x;
            ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.set(this.touchX - this.lastX + sourceX, ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.y);
            this.moved = true;
          }
        }

        // Past 60 pixels the swipe is latched: a leftward slide asks for the next chapter, a
        // rightward one for the previous. The flag stays set even if the finger comes back before
        // release.
        if (slide < -60) {
          this.moved = true;
          this.overshootLeft = true;
        }
        else if (slide > 60) {
          this.moved = true;
          this.overshootRight = true;
        }

        // Stored after the tiles have moved so the next move applies only the new difference.
        this.lastX = this.touchX;
      }

      // Type 1 ends the gesture. A latched left swipe scrolls to the next chapter when one exists
      // and a right swipe to the previous one; at either end of the list, or with no swipe
      // latched, every tile snaps back to its resting position.
      if (event.type == 1) {
        int ii;
        if (this.overshootLeft) {
          this.moved = true;
          if (this.currentChapter < this.chapters.size() - 1) {
            this.scrollingNext = true;
          }
          else {
            for(ii = 0; ii < this.chapters.size(); ++ii) {
              ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.set(((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.x, ((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.y);
            }
          }
        }
        else {
          if (this.overshootRight) {
            this.moved = true;
            if (this.currentChapter > 0) {
              this.scrollingPrev = true;
            }
            else {
              for(ii = 0; ii < this.chapters.size(); ++ii) {
                ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.set(((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.x, ((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.y);
              }
            }
          }
          else {
            for(ii = 0; ii < this.chapters.size(); ++ii) {
              ((PendingTouch)this.chapters.get(ii)).source.lowerLeft.set(((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.x, ((PendingTouch)this.chapters.get(ii)).copy.lowerLeft.y);
            }
          }
        }

        // Cleared so the next gesture starts without a stale request; scrollingNext and
        // scrollingPrev stay set for render to animate.
        this.overshootLeft = false;
        this.overshootRight = false;
        this.touchPoint.set((float)event.x, (float)event.y);
        this.camera.touchToWorld(this.touchPoint);
        this.touchX = (int)this.touchPoint.x;
        this.touchY = (int)this.touchPoint.y;
        // Only an unmoved press counts as a tap, and only the tile at currentChapter is tested, so
        // tapping a partly visible neighbour does nothing.
        if (!this.moved) {
          for(int j = 0; j < this.chapters.size(); ++j) {
            if (j == this.currentChapter) {
              if (!((PendingTouch)this.chapters.get(j)).done) {
                if (Hit.pointInRect(((PendingTouch)this.chapters.get(j)).source, this.touchPoint)) {
                  // Only chapter number 1 opens its level select screen, passing the 1-based
                  // chapter number; a hit on any other chapter shows the full version dialog, with
                  // this screen handed to it.
                  if (((PendingTouch)this.chapters.get(j)).index == 1) {
                    FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                    LevelSelectScreen levelSelectScreen = new LevelSelectScreen(this.game, this.gameState, j + 1);
                    this.game.setScreen(levelSelectScreen);
                    // Returning right after setScreen leaves the rest of this event batch
                    // unhandled.
                    return;
                  }

                  mainActivity.showDialog(0, "Only in Full Version", "Hi, this chapter is only available in full version.", "Full Version", "Back", "", this, "");
                }
              }
              else {
                mainActivity.showDialog(0, "Only in Full Version", "Hi, this chapter is only available in full version.", "Full Version", "Back", "", this, "");
              }
            }
          }

          // The back button is tested after the focused tile and, like it, only when the press did
          // not move.
          if (Hit.pointInRect(this.backButtonBounds, this.touchPoint)) {
            this.onBackPressed();
            return;
          }
        }

        this.moved = false;
      }
    }

  }

  @Override
  public final void render(float deltaTime) {
	// Scroll animation: the first frame after a request only records the time; after that, once
	// more than 20 ms have passed, every tile moves 20 world units toward its resting x minus
	// itemSpacing, the last step clamped to land on it exactly. Progress is judged by the first
	// tile only.
	if (this.scrollingNext) {
		if (this.lastScrollTime != 0L) {
			  if (System.currentTimeMillis() - this.lastScrollTime > 20L) {
			    // With itemSpacing 360 and the strip already dragged 70 units left, the first tile
			    // is 290 short: 14 full steps leave 10, one clamped step closes it, and the next
			    // tick takes the else branch.
			    if (this.chapters.get(0).source.lowerLeft.x > this.chapters.get(0).copy.lowerLeft.x - this.itemSpacing) {
			      for(int i = 0; i < this.chapters.size(); ++i) {
			        if (this.chapters.get(i).source.lowerLeft.x - 20.0F > this.chapters.get(i).copy.lowerLeft.x - this.itemSpacing) {
			          this.chapters.get(i).source.lowerLeft.set((this.chapters.get(i)).source.lowerLeft.x - 20.0F, (this.chapters.get(i)).source.lowerLeft.y);
			        }
			        else {
			          this.chapters.get(i).source.lowerLeft.set(this.chapters.get(i).copy.lowerLeft.x - this.itemSpacing, (this.chapters.get(i)).source.lowerLeft.y);
			        }
			      }

			      this.lastScrollTime = System.currentTimeMillis();
			    }
			    else {
			      // On arrival the focus advances, scroll state is cleared, the new focused tile
			      // becomes 10 unitHeight square and the others 9, and copy moves to the current
			      // positions so later snaps and drag limits are measured from there. Only width
			      // and height change, so each tile keeps its lower-left corner.
			      ++this.currentChapter;
			      this.resetScroll();

			      for(int i = 0; i < this.chapters.size(); ++i) {
			        this.chapters.get(i).source.height = this.unitHeight * 10.0F - (i != this.currentChapter ? this.unitHeight : 0.0F);
			        this.chapters.get(i).source.width = this.unitHeight * 10.0F - (i != this.currentChapter ? this.unitHeight : 0.0F);
			        this.chapters.get(i).copy.lowerLeft.set((this.chapters.get(i)).source.lowerLeft.x, (this.chapters.get(i)).source.lowerLeft.y);
			      }
			    }
			  }
		  }
		  else if (this.lastScrollTime == 0L) {
			  this.lastScrollTime = System.currentTimeMillis();
		  }
	} else if (this.scrollingPrev) {
		// Mirror of the branch above: tiles move right toward copy plus itemSpacing, and
		// currentChapter is decremented on arrival.
		if (this.lastScrollTime != 0L) {
			  if (System.currentTimeMillis() - this.lastScrollTime > 20L) {
			    if (this.chapters.get(0).source.lowerLeft.x < this.chapters.get(0).copy.lowerLeft.x + this.itemSpacing) {
			      for(int i = 0; i < this.chapters.size(); ++i) {
			        if (this.chapters.get(i).source.lowerLeft.x + 20.0F < this.chapters.get(i).copy.lowerLeft.x + this.itemSpacing) {
			          this.chapters.get(i).source.lowerLeft.set((this.chapters.get(i)).source.lowerLeft.x + 20.0F, (this.chapters.get(i)).source.lowerLeft.y);
			        }
			        else {
			          this.chapters.get(i).source.lowerLeft.set(this.itemSpacing + this.chapters.get(i).copy.lowerLeft.x, (this.chapters.get(i)).source.lowerLeft.y);
			        }
			      }

			      this.lastScrollTime = System.currentTimeMillis();
			    }
			    else {
			    	this.currentChapter--;
			      this.resetScroll();

			      for(int i = 0; i < this.chapters.size(); ++i) {
				        this.chapters.get(i).source.height = this.unitHeight * 10.0F - (i != this.currentChapter ? this.unitHeight : 0.0F);
				        this.chapters.get(i).source.width = this.unitHeight * 10.0F - (i != this.currentChapter ? this.unitHeight : 0.0F);
				        this.chapters.get(i).copy.lowerLeft.set((this.chapters.get(i)).source.lowerLeft.x, (this.chapters.get(i)).source.lowerLeft.y);
				      }
			    }
			  }
		  }
		  else if (this.lastScrollTime == 0L) {
			  this.lastScrollTime = System.currentTimeMillis();
		  }
	}

    // Each texture gets its own begin and end pair, and the draw order sets the layering:
    // background, landscape layers, frame pieces, chapter tiles, then the back button on top.
    GL10 gl = this.graphics.getGL();
    gl.glClear(16384);
    this.camera.setViewportAndMatrices();
    gl.glEnable(3553);
    this.spriteBatcher.begin(FrameworkRegistry.backgroundTexture);
    this.spriteBatcher.draw((float)(mainActivity.screenWidth / 2), (float)(mainActivity.screenHeight / 2), (float)mainActivity.screenWidth, (float)mainActivity.screenHeight, FrameworkRegistry.backgroundRegion);
    this.spriteBatcher.end();
    gl.glEnable(3042);
    gl.glBlendFunc(770, 771);
    this.spriteBatcher.begin(FrameworkRegistry.layersTexture);
    // Both layers are half the screen tall, centred at one half and one third of the screen
    // height, so the lower one, drawn second, covers the bottom part of the upper one.
    this.spriteBatcher.draw((float)(mainActivity.screenWidth / 2), (float)(mainActivity.screenHeight / 2), (float)mainActivity.screenWidth, (float)(mainActivity.screenHeight / 2), FrameworkRegistry.upperLayerRegion);
    this.spriteBatcher.draw((float)(mainActivity.screenWidth / 2), (float)(mainActivity.screenHeight / 3), (float)mainActivity.screenWidth, (float)(mainActivity.screenHeight / 2), FrameworkRegistry.lowerLayerRegion);
    this.spriteBatcher.end();
    this.spriteBatcher.begin(FrameworkRegistry.frameTexture);
    this.drawButton(this.gameState.bannerArea, FrameworkRegistry.bannerRegion);
    this.drawButton(this.gameState.leftWall, FrameworkRegistry.leftWallRegion);
    this.drawButton(this.gameState.topWall, FrameworkRegistry.topWallRegion);
    this.spriteBatcher.end();
    this.spriteBatcher.begin(FrameworkRegistry.menuTexture);

    // drawIndex is a field used as the loop counter. Each tile is drawn from its live source
    // rectangle, so it follows drags and animation, using the callback region as its image.
    for(this.drawIndex = 0; this.drawIndex < this.chapters.size(); ++this.drawIndex) {
      if (this.chapters.get(this.drawIndex) != null) {
        this.spriteBatcher.draw(this.chapters.get(this.drawIndex).source.lowerLeft.x + this.chapters.get(this.drawIndex).source.width / 2.0F, this.chapters.get(this.drawIndex).source.lowerLeft.y + this.chapters.get(this.drawIndex).source.height / 2.0F, this.chapters.get(this.drawIndex).source.width, this.chapters.get(this.drawIndex).source.height, this.chapters.get(this.drawIndex).callback);
        // Tiles with done set get an overlay over the whole tile and a badge centred about 91%
        // across and 22% up from its lower edge, sized a quarter by a third of the tile height.
        if (this.chapters.get(this.drawIndex).done) {
          this.spriteBatcher.draw(this.chapters.get(this.drawIndex).source.lowerLeft.x + this.chapters.get(this.drawIndex).source.width / 2.0F, this.chapters.get(this.drawIndex).source.lowerLeft.y + this.chapters.get(this.drawIndex).source.height / 2.0F, this.chapters.get(this.drawIndex).source.width, this.chapters.get(this.drawIndex).source.height, FrameworkRegistry.chapterOverlayRegion);
          this.spriteBatcher.draw(this.chapters.get(this.drawIndex).source.lowerLeft.x + this.chapters.get(this.drawIndex).source.width / 1.1F, this.chapters.get(this.drawIndex).source.lowerLeft.y + this.chapters.get(this.drawIndex).source.height / 4.5F, this.chapters.get(this.drawIndex).source.height / 4.0F, this.chapters.get(this.drawIndex).source.height / 3.0F, FrameworkRegistry.chapterBadgeRegion);
        }
      }
    }

    this.spriteBatcher.end();
    this.spriteBatcher.begin(FrameworkRegistry.buttonsTexture);
    this.spriteBatcher.draw(this.backButtonBounds.lowerLeft.x + this.backButtonBounds.width / 2.0F, this.backButtonBounds.lowerLeft.y + this.backButtonBounds.height / 2.0F, this.backButtonBounds.width, this.backButtonBounds.height, 0.0F, FrameworkRegistry.backButtonRegion);
    this.spriteBatcher.end();
    gl.glDisable(3042);
  }

  @Override
  public final void onDialogResult(int dialogId, int button, String text) {
    // Button 0 plays the click and opens a store page through a VIEW intent; any other button is
    // ignored.
    switch(button) {
      case 0:
        FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse("market://details?id=com.invasionsoftware.orangeconstructionfull"));
        mainActivity.startActivity(browserIntent);
        return;
      default:
    }
  }

  @Override
  public final void pause() {
    // Saves game settings through the game's file IO whenever this screen is paused.
    GameSettings.save(this.game.getFileIO());
  }

  @Override
  public final void resume() {
    // Reports a page view whose name ends in chapterNumber, turns ads on and refreshes them, and
    // applies sound mode 1.
    mainActivity.tracker.trackPageView("/form_EscolheCap" + Integer.toString(this.chapterNumber));
    mainActivity.setAdsEnabled(true);
    mainActivity.updateAds();
    LevelData.applySoundMode(1);
  }

  @Override
  public final void onBackPressed() {
    // Plays the click and returns to the game screen, first zeroing its stateTime and restamping
    // its step, animation and simulation timestamps with the current time, so anything measured
    // from them starts at the return.
    FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
    this.gameState.stateTime = 0.0F;
    this.gameState.lastStepTime = System.currentTimeMillis();
    this.gameState.lastAnimTime = System.currentTimeMillis();
    this.gameState.simStartTime = System.currentTimeMillis();
    mainActivity.setScreen(this.gameState);
  }
}
