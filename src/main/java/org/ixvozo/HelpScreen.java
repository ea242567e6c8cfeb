/*
 * Shows a paged help sequence and leaves it for a screen chosen by mode. update turns each touch
 * into a page change on the prev or next button, or into a call to onBackPressed. render draws the
 * frame, the page image for step and only the buttons that update would act on, and it also
 * advances the blink of the next button. All positions are in sixteenth-of-screen units set in the
 * constructor, and the camera maps touches into the same units before they are tested. The state
 * screen passed in supplies every screen the help can return to.
 */
package org.ixvozo;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Paged help; step starts at 1. In onBackPressed, mode picks the exit: 1 opens a new LevelScreen for
 * worldIndex and levelIndex, 3 the main menu screen, 4 the sandbox menu screen, and anything else the home screen. mode,
 * worldIndex and levelIndex start at 0 and are not set here.
 */
public final class HelpScreen extends GLScreen {
	/**
	 * The camera view spans screenWidth by screenHeight, the same units every Rectangle here is
	 * built in, so a point passed through touchToWorld can be tested against the bounds directly.
	 */
	Camera2D renderer = new Camera2D(
			   super.graphics, MainActivity.screenWidth,MainActivity.screenHeight);
	SpriteBatcher batch = new SpriteBatcher(super.graphics, 100);
	Vector2 touchPoint;
	int step;
	int mode ;
	int worldIndex ;
	int levelIndex ;
	long lastBlinkTime = 0;
	int touchX;
	int touchY;
	Rectangle titleBounds;
	Rectangle logoBounds;
	int unused = 0;
	/**
	 * Layout units of one sixteenth of the screen width and height; on an 800 by 480 screen scaleX
	 * is 50 and scaleY is 30.
	 */
	float scaleX;
	float scaleY;
	Rectangle mascotBounds;
	Rectangle prevBounds;
	Rectangle nextBounds;
	Rectangle backBounds;
	boolean blinkOn ;
	/**
	 * Holds the menu screens that onBackPressed switches to, and is also handed to each
	 * LevelScreen opened from here.
	 */
	OrangeConstructionScreen state;
	public HelpScreen(Game game, OrangeConstructionScreen state) {
		super(game);
		this.blinkOn = true;
		this.scaleX = 0.0F;
		this.scaleY = 0.0F;
		this.touchPoint = new Vector2();
		this.scaleX = (float)MainActivity.screenWidth / 16.0F;
		this.scaleY = (float)MainActivity.screenHeight / 16.0F;
		this.step = 1;
		this.titleBounds = new Rectangle(this.scaleX * 0.7F, this.scaleY * 2.2F, this.scaleX * 14.5F, this.scaleY * 13.0F);
		this.logoBounds = new Rectangle(this.scaleX * 11.5F, this.scaleY * 0.2F, this.scaleX * 2.0F, this.scaleX * 2.0F);
		this.mascotBounds = new Rectangle(this.scaleX * 1.0F, this.scaleY * 4.6F, this.scaleX * 13.8F, this.scaleY * 9.7F);
		// Prev, next and logo use scaleX for both sides, so they stay square. With 50 by 30 units,
		// prev is 100 by 100 at (15, 9) and next is 100 by 100 at (685, 9), reaching x 785.
		this.prevBounds = new Rectangle(this.scaleX * 0.3F, this.scaleY * 0.3F, this.scaleX * 2.0F, this.scaleX * 2.0F);
		this.nextBounds = new Rectangle(this.scaleX * 13.7F, this.scaleY * 0.3F, this.scaleX * 2.0F, this.scaleX * 2.0F);
		this.backBounds = new Rectangle(this.scaleX * 4.5F, this.scaleY * 0.5F, this.scaleX * 6.0F, this.scaleY * 2.5F);
		this.lastBlinkTime = System.currentTimeMillis();
		this.state = state;
	}
	@Override
	public final void update() {
		List events = super.game.getInput().getTouchEvents();
	      // Key events are fetched but not read; only touch events steer this screen.
	      super.game.getInput().getKeyEvents();
	      int len = events.size();

	      for(int i = 0; i < len; ++i) {
	         TouchEvent event = (TouchEvent)events.get(i);
	         // Only events of type 1 are acted on, and every other type is skipped.
	         if(event.type == 1) {
	            this.touchPoint.set((float)event.x, (float)event.y);
	            // Converts from screen pixels into the camera's world units before any bounds
	            // test.
	            this.renderer.touchToWorld(this.touchPoint);
	            this.touchX = (int)this.touchPoint.x;
	            this.touchY = (int)this.touchPoint.y;
	            // The click plays even on page 1, where step stays 1. Returning here drops any
	            // touch events left in this frame.
	            if(OverlapTester.pointInRectangle(this.prevBounds, this.touchPoint)) {
	               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
	               if(this.step > 1) {
	                  --this.step;
	               }

	               return;
	            }

	            // A hit on next moves one page forward, stops at the last page, or leaves a
	            // tutorial help for its level.
	            if(OverlapTester.pointInRectangle(this.nextBounds, this.touchPoint)) {
	               // Help shown before a tutorial level moves on once its last page is reached
	               if(this.mode == 1 && this.worldIndex == 1 && this.levelIndex == 1) {
	                  // World 1 level 1 ends after page 2, level 4 after page 3, level 5 after
	                  // page 5 and level 7 after page 6. Pressing next on that page leaves through
	                  // onBackPressed, which plays the click itself.
	                  if(this.step >= 2) {
	                     this.onBackPressed();
	                     return;
	                  }
	               } else if(this.mode == 1 && this.worldIndex == 1 && this.levelIndex == 4) {
	                  if(this.step >= 3) {
	                     this.onBackPressed();
	                     return;
	                  }
	               } else if(this.mode == 1 && this.worldIndex == 1 && this.levelIndex == 5) {
	                  if(this.step >= 5) {
	                     this.onBackPressed();
	                     return;
	                  }
	               } else if(this.mode == 1 && this.worldIndex == 1 && this.levelIndex == 7) {
	                  if(this.step >= 6) {
	                     this.onBackPressed();
	                     return;
	                  }
	               } else if(this.step >= 6 && (this.step >= 7 || this.mode != 4)) {
	                  return;
	               }

	               // Reached only when the current page is not the last one: a click plays and
	               // step goes up by one.
	               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
	               ++this.step;
	               return;
	            }

	            // The back button is tested only outside mode 1, matching render, which draws it
	            // only in the same modes.
	            if(this.mode != 1 && OverlapTester.pointInRectangle(this.backBounds, this.touchPoint)) {
	               this.onBackPressed();
	               return;
	            }
	         }
	      }

	}

	@Override
	public final void render(float deltaTime) {
	      GL10 gl = super.graphics.getGL();
	      gl.glClear(16384);
	      this.renderer.setViewportAndMatrices();
	      gl.glEnable(3553);
	      this.batch.beginBatch(FrameworkRegistry.world1Texture);
	      this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth, MainActivity.screenHeight, FrameworkRegistry.helpBackgroundRegion);
	      this.batch.endBatch();
	      gl.glEnable(3042);
	      gl.glBlendFunc(770, 771);
	      this.batch.beginBatch(FrameworkRegistry.helpTexture);
	      // Each bounded sprite is drawn at its rectangle's centre, lowerLeft plus half the width
	      // and height, with no rotation.
	      this.batch.drawSprite(this.titleBounds.lowerLeft.x + this.titleBounds.width / 2.0F, this.titleBounds.lowerLeft.y + this.titleBounds.height / 2.0F, this.titleBounds.width, this.titleBounds.height, 0.0F, FrameworkRegistry.helpFrameRegion);
	      this.batch.drawSprite(this.logoBounds.lowerLeft.x + this.logoBounds.width / 2.0F, this.logoBounds.lowerLeft.y + this.logoBounds.height / 2.0F, this.logoBounds.width, this.logoBounds.height, 0.0F, FrameworkRegistry.helpLogoRegion);
	      // Pages 1 and 2 share the first texture, the later pages use the second one
	      if(this.step == 1) {
	         this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage1Region);
	      } else if(this.step == 2) {
	         this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage2Region);
	      } else {
	         // A batch draws from one texture, so the batch on helpTexture is closed and a new one
	         // is opened on helpTexture2 for pages 3 to 7. A step above 7 draws no page image.
	         this.batch.endBatch();
	         this.batch.beginBatch(FrameworkRegistry.helpTexture2);
	         if(this.step == 3) {
	            this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage3Region);
	         } else if(this.step == 4) {
	            this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage4Region);
	         } else if(this.step == 5) {
	            this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage5Region);
	         } else if(this.step == 6) {
	            this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage6Region);
	         } else if(this.step == 7) {
	            this.batch.drawSprite(this.mascotBounds.lowerLeft.x + this.mascotBounds.width / 2.0F, this.mascotBounds.lowerLeft.y + this.mascotBounds.height / 2.0F, this.mascotBounds.width, this.mascotBounds.height, 0.0F, FrameworkRegistry.helpPage7Region);
	         }
	      }

	      // Closes whichever page batch is open and goes back to helpTexture, so the buttons are
	      // drawn over the page image.
	      this.batch.endBatch();
	      this.batch.beginBatch(FrameworkRegistry.helpTexture);
	      // The prev button appears only where update would move back.
	      if(this.step > 1) {
	         this.batch.drawSprite(this.prevBounds.lowerLeft.x + this.prevBounds.width / 2.0F, this.prevBounds.lowerLeft.y + this.prevBounds.height / 2.0F, this.prevBounds.width, this.prevBounds.height, 0.0F, FrameworkRegistry.helpPrevRegion);
	      }

	      // Next always shows in mode 1, shows up to page 6 in mode 4, and shows up to page 5
	      // otherwise.
	      if(this.step < 6 || this.mode == 1 || this.step < 7 && this.mode == 4) {
	         // While blinkOn is true the button is 5 units wider and taller around the same
	         // centre, 2.5 on each side, which makes it pulse.
	         this.batch.drawSprite(this.nextBounds.lowerLeft.x + this.nextBounds.width / 2.0F, this.nextBounds.lowerLeft.y + this.nextBounds.height / 2.0F, this.nextBounds.width + (float)(this.blinkOn?5:0), this.nextBounds.height + (float)(this.blinkOn?5:0), 0.0F, FrameworkRegistry.helpNextRegion);
	      }

	      if(this.mode != 1) {
	         this.batch.drawSprite(this.backBounds.lowerLeft.x + this.backBounds.width / 2.0F, this.backBounds.lowerLeft.y + this.backBounds.height / 2.0F, this.backBounds.width, this.backBounds.height, 0.0F, FrameworkRegistry.helpBackRegion);
	      }

	      this.batch.endBatch();
	      gl.glDisable(3042);
	      // The flip is checked once per render call, so each blink state lasts more than 850 ms
	      // and changes on the first frame past that.
	      if(System.currentTimeMillis() - this.lastBlinkTime > 850L) {
	         this.blinkOn = !this.blinkOn;
	         this.lastBlinkTime = System.currentTimeMillis();
	      }

	}

	@Override
	public final void onDialogResult(int dialogId, int button, String text) {
	}

	@Override
	public final void pause() {
		// Leaving the screen writes the game settings through the game's file IO.
		GameSettings.save(this.game.getFileIO());
	}

	@Override
	public final void resume() {
		// Each return to the screen reports a page view and applies sound mode 0.
		MainActivity.tracker.trackPageView("/form_Ajuda");
		LevelData.applySoundMode(0);
	}
	@Override
	public final void onBackPressed() {
	      // The click plays once here for every exit, including the exits that update triggers
	      // from the next button.
	      FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
	      if(this.mode == 1) {
	         // Mode 1 builds a fresh LevelScreen for the stored world and level on each exit
	         // rather than reusing one.
	         LevelScreen screen = new LevelScreen(super.game, this.worldIndex, this.levelIndex, this.state, null, false, null);
	         super.game.setScreen(screen);
	      } else {
	         // Mode 2, like any mode not listed here, returns to the home screen.
	         if(this.mode != 2) {
	            // Modes 3 and 4 return to menus kept on state, and each of them skips the fallback
	            // below.
	            if(this.mode == 3) {
	               MainActivity.setScreen(this.state.mainMenuScreen);
	               return;
	            }

	            if(this.mode == 4) {
	               MainActivity.setScreen(this.state.sandboxMenuScreen);
	               return;
	            }
	         }

	         // A mode left at its default 0 also lands here, as do modes below 1 or above 4.
	         MainActivity.setScreen(this.state);
	      }

	}


}
