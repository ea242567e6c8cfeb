/*
 * Title screen that lays out its art on a 16 by 16 grid of screen fractions and reacts only to
 * release events. A release on the start button plays the click and moves to the level select
 * screen stored on the shared game state; a release on the store button opens a store page. render
 * draws the background, then the start button, then the title, the two arrows and the store
 * button, and resume turns ads off.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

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
import com.dordedor.games.framework.math.TouchPoint;

/**
 * Title screen with a start button that moves on to the level select screen and a button that opens a
 * store page.
 */
public final class TitleScreen extends GLScreen {
	int menuIndex = 0;
	float unitWidth = 0.0F;
	float unitHeight = 0.0F;
	Camera camera = new Camera(this.graphics, mainActivity.screenWidth, mainActivity.screenHeight);
	 SpriteBatch spriteBatcher = new SpriteBatch(this.graphics, 100);
	 TouchPoint touchPoint = new TouchPoint();
	 Rect backgroundBounds;
	 Rect panelBounds;
	 Rect startButtonBounds;
	 Rect leftArrowBounds;
	 Rect rightArrowBounds;
	 Rect titleBounds;
	 Rect marketButtonBounds;
	 OrangeConstructionScreen gameState;
	int touchX;
	int touchY;

	public TitleScreen(Game game, OrangeConstructionScreen gameState) {
		super(game);
		// One sixteenth of the screen in each axis; every rectangle below is given in these units,
		// so on an 800 by 480 screen one unit is 50 by 30 pixels.
		this.unitWidth = mainActivity.screenWidth / 16.0F;
		this.unitHeight = mainActivity.screenHeight / 16.0F;
		this.backgroundBounds = new Rect(this.unitWidth * -0.2F, this.unitHeight * 3.5F, this.unitWidth * 16.0F, this.unitHeight * 13.0F);
		this.panelBounds = new Rect(this.unitWidth * 0.5F, this.unitHeight * 4.0F, this.unitWidth * 14.5F, this.unitHeight * 9.0F);
		this.startButtonBounds = new Rect(this.unitWidth * 4.5F, this.unitHeight * 0.5F, this.unitWidth * 7.0F, this.unitHeight * 3.0F);
		// The arrow rects are only drawn; update never tests them.
		this.leftArrowBounds = new Rect(this.unitWidth * -0.5F, this.unitHeight * -0.5F, this.unitWidth * 4.0F, this.unitHeight * 6.0F);
		this.rightArrowBounds = new Rect(this.unitWidth * 13.5F, this.unitHeight * -1.0F, this.unitWidth * 3.0F, this.unitHeight * 5.0F);
		this.titleBounds = new Rect(this.unitWidth * 0.25F, this.unitHeight * 6.8F, this.unitWidth * 15.5F, this.unitHeight * 9.0F);
		this.marketButtonBounds = new Rect(this.unitWidth * 1.0F, this.unitHeight * 3.6F, this.unitWidth * 14.0F, this.unitHeight * 3.0F);
		this.gameState = gameState;
	}

	@Override
	public final void update() {
		List events = this.game.getInput().getTouchEvents();
		this.game.getInput().flush();
		int len = events.size();

		for(int i = 0; i < len; ++i) {
			TouchEvent event = (TouchEvent)events.get(i);
			// Only type 1 events are handled; a hit returns at once, so later events in the batch
			// are dropped for this frame.
			if (event.type == 1) {
				this.touchPoint.set((float)event.x, (float)event.y);
				this.camera.touchToWorld(this.touchPoint);
				this.touchX = (int)this.touchPoint.x;
				this.touchY = (int)this.touchPoint.y;
				if (Hit.pointInRect(this.startButtonBounds, this.touchPoint)) {
					// The click is played here because onBackPressed plays no sound of its own.
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					this.onBackPressed();
					return;
				}
				if (Hit.pointInRect(this.marketButtonBounds, this.touchPoint)) {
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					// Opens a store page by handing a VIEW intent to the activity; this screen
					// stays current.
					Intent browserIntent = new Intent("android.intent.action.VIEW");
					browserIntent.setData(Uri.parse("market://details?id=com.invasionsoftware.orangeconstructionfull"));
					mainActivity.startActivity(browserIntent);
					return;
				}
			}
		}

	}

	@Override
	public final void render(float deltaTime) {
		GL10 gl = this.graphics.getGL();
		gl.glClear(16384);
		this.camera.setViewportAndMatrices();
		gl.glEnable(3553);
		this.spriteBatcher.begin(FrameworkRegistry.backgroundTexture);
		this.spriteBatcher.draw((float)(mainActivity.screenWidth / 2), (float)(mainActivity.screenHeight / 2), (float)mainActivity.screenWidth, (float)mainActivity.screenHeight, FrameworkRegistry.backgroundRegion);
		this.spriteBatcher.end();
		gl.glEnable(3042);
		gl.glBlendFunc(770, 771);

		this.spriteBatcher.begin(FrameworkRegistry.buttonsTexture);

		// The start button uses the back button's image and is skipped when that region is null.
		Rect tile = this.startButtonBounds;
		TextureRegion background = FrameworkRegistry.backButtonRegion;
		if (background != null) {
				this.spriteBatcher.draw(tile.lowerLeft.x + tile.width / 2.0F, tile.lowerLeft.y + tile.height / 2.0F, tile.width, tile.height, 0.0F, background);
		}

		this.spriteBatcher.end();
		// Title, arrows and store button share one texture and so one batch; each is drawn centred
		// on its rectangle with no rotation.
		this.spriteBatcher.begin(FrameworkRegistry.menuTexture);
		this.spriteBatcher.draw(this.titleBounds.lowerLeft.x + this.titleBounds.width / 2.0F, this.titleBounds.lowerLeft.y + this.titleBounds.height / 2.0F, this.titleBounds.width, this.titleBounds.height, 0.0F, FrameworkRegistry.titleRegion);
		this.spriteBatcher.draw(this.leftArrowBounds.lowerLeft.x + this.leftArrowBounds.width / 2.0F, this.leftArrowBounds.lowerLeft.y + this.leftArrowBounds.height / 2.0F, this.leftArrowBounds.width, this.leftArrowBounds.height, 0.0F, FrameworkRegistry.leftArrowRegion);
		this.spriteBatcher.draw(this.rightArrowBounds.lowerLeft.x + this.rightArrowBounds.width / 2.0F, this.rightArrowBounds.lowerLeft.y + this.rightArrowBounds.height / 2.0F, this.rightArrowBounds.width, this.rightArrowBounds.height, 0.0F, FrameworkRegistry.rightArrowRegion);
		this.spriteBatcher.draw(this.marketButtonBounds.lowerLeft.x + this.marketButtonBounds.width / 2.0F, this.marketButtonBounds.lowerLeft.y + this.marketButtonBounds.height / 2.0F, this.marketButtonBounds.width, this.marketButtonBounds.height, 0.0F, FrameworkRegistry.marketButtonRegion);
		this.spriteBatcher.end();
		gl.glDisable(3042);
	}

	@Override
	public final void onDialogResult(int dialogId, int button, String text) {
	}

	@Override
	public final void pause() {
	    // Saves settings through the game's file IO when paused.
	    GameSettings.save(this.game.getFileIO());
	  }

	@Override
	 public final void resume() {
		    // Turns ads off and refreshes the ad state so none show on the title screen.
		    mainActivity.setAdsEnabled(false);
		    mainActivity.updateAds();
		  }

	@Override
	public final void onBackPressed() {
		// Moves on to the level select screen held by the home screen, not back to the game screen
		// itself.
		mainActivity.setScreen(this.gameState.levelSelectScreen);
	}
}
