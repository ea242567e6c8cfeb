/*
 * Shows a menu screen over the current level. It lays out its buttons and panels on a 16 by 16
 * grid of the screen, draws them with stars, a level code and scores, and turns taps into dialogs,
 * screen changes or a sound toggle. The score, star and world and level fields are never set in
 * this class, and render only reads them, so they show whatever other code stores there. Dialog
 * answers come back through onDialogResult: request 112 belongs to Go Back, and every other
 * request code goes to the Clear and Save-Load branch. Other screens, and the frame rectangles
 * drawn here, are reached through the shared game2 object.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class MainMenuScreen extends GLScreen {
	/**
	 * These six values are read only by render. The star counts light up to three stars per row,
	 * and the world and level numbers form the zero-padded level code.
	 */
	int score;
	int highScore;
	int topRowStars;
	int bottomRowStars;
	int worldNumber;
	int levelNumber;
	String levelText;
	SpriteBatcher batch;
	Camera2D camera;

	// touch
	Vector2 touchPoint;
	int touchX;
	int touchY;

	int selected = 0;
	float unitW = 0;
	float unitH = 0;
	Rectangle optionsButton;
	Rectangle scorePanel;
	Rectangle topToggle;
	Rectangle bottomToggle;
	Rectangle exitButton;
	Rectangle saveLoadButton;
	Rectangle spareButton;
	Rectangle unusedButton;
	Rectangle helpButton;
	Rectangle clearButton;
	Rectangle goBackButton;
	Rectangle playButton;
	Rectangle soundButton;
	OrangeConstructionScreen game2;

	public MainMenuScreen(Game game, OrangeConstructionScreen game2) {
		super(game);

		batch = new SpriteBatcher(this.graphics, 100);
		camera = new Camera2D(this.graphics, MainActivity.screenWidth,
				MainActivity.screenHeight);
		touchPoint = new Vector2();
		// One grid unit is a sixteenth of the screen in each direction, so every rectangle below
		// scales with the display. On an 800 by 480 screen unitW is 50 and unitH is 30, which puts
		// optionsButton at (10, 354) with a size of 250 by 120.
		unitW = MainActivity.screenWidth / 16.0f;
		unitH = MainActivity.screenHeight / 16.0f;
		optionsButton = new Rectangle(unitW * 0.2f, unitH * 11.8f,
				unitW * 5.0f, unitH * 4.0f);
		scorePanel = new Rectangle(unitW * 5.5f, unitH * 11.8f,
				unitW * 10.3f, unitH * 4.0f);
		topToggle = new Rectangle(unitW * 13.0f, unitH * 13.9f,
				unitW * 2.3f, unitH * 1.5f);
		bottomToggle = new Rectangle(unitW * 13.0f, unitH * 12.2f,
				unitW * 2.3f, unitH * 1.5f);
		// Exit, go back, play and sound use unitW for both sides, so they stay square in pixels
		// even when unitW and unitH differ.
		exitButton = new Rectangle(unitW * 13.4f, unitH * 12.5f, unitW * 2.0f,
				unitW * 2.0f);
		saveLoadButton = new Rectangle(unitW * 3.7f, unitH * 8.5f, unitW * 8.0f,
				unitH * 3.0f);
		spareButton = new Rectangle(unitW * 1.7f, unitH * 8.5f,
				unitW * 6.0f, unitH * 3.0f);
		unusedButton = new Rectangle(unitW * 8.0f, unitH * 5.0f, unitW * 6.0f,
				unitH * 3.0f);
		helpButton = new Rectangle(unitW * 1.7f, unitH * 5.0f,
				unitW * 6.0f, unitH * 3.0f);
		clearButton = new Rectangle(unitW * 8.0f, unitH * 5.0f,
				unitW * 6.0f, unitH * 3.0f);
		goBackButton = new Rectangle(unitW * 5.8f, unitH * 0.5f,
				unitW * 2.5f, unitW * 2.5f);
		playButton = new Rectangle(unitW * 8.5f, unitH * 0.5f,
				unitW * 2.5f, unitW * 2.5f);
		soundButton = new Rectangle(unitW * 13.5f, unitH * 0.5f,
				unitW * 2.0f, unitW * 2.0f);
		this.game2 = game2;

	}

	/**
	 * Draws the region centred on the rectangle and 8 larger in each dimension, so it reaches 4
	 * past every edge; render uses it for the frame pieces taken from game2.
	 */
	private void drawIcon(Rectangle button, TextureRegion region) {
		batch.drawSprite(button.lowerLeft.x + button.width / 2, button.lowerLeft.y
				+ button.height / 2, button.width + 8, button.height + 8, 0,
				region);
	}

	/**
	 * Stretches the background over the whole rectangle, then draws the overlay only when
	 * overlayState is 0, as a square of side height minus 0.8 unitW centred height/2.5 from the
	 * left edge at mid height. With a height of 90 and unitW of 50, the square is 50 wide and
	 * centred 36 from the left. A null background or overlay is skipped.
	 */
	private void drawButton(Rectangle button, TextureRegion background,
			TextureRegion overlay, int overlayState) {
		if (background != null)
			batch.drawSprite(button.lowerLeft.x + button.width / 2,
					button.lowerLeft.y + button.height / 2, button.width,
					button.height, 0, background);
		if (overlay != null) {
			{
				if (overlayState == 0)
					batch.drawSprite(button.lowerLeft.x + button.height / 2.5f,
							button.lowerLeft.y + button.height / 2, button.height
									- unitW * 0.8f, button.height - unitW
									* 0.8f, 0, overlay);
			}
		}
	}

	@Override
	public final void update() {

		// Touch events are scanned in order, and the first event of type 1 that lands inside a
		// checked button is handled and ends the method, so later events in the same list are not
		// looked at this frame. Key events are fetched but not used.
		List list = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		for (int i = 0, len = list.size(); i < len; i++) {
			TouchEvent event = (TouchEvent) list.get(i);
			if (event.type == 1) {
				touchPoint.set(event.x, event.y);
				// touchToWorld turns the screen position into camera coordinates, the same space
				// the button rectangles are built in.
				camera.touchToWorld(touchPoint);
				touchX = (int) touchPoint.x;
				touchY = (int) touchPoint.y;
				if (OverlapTester.pointInRectangle(exitButton,
						touchPoint)) {
					return;

				} else if (OverlapTester.pointInRectangle(
						saveLoadButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(
							FrameworkRegistry.clickSound, LevelData.soundVolume);
					// Dialog code 0 is also used by the Clear dialog, so the answer to this one is
					// handled by the non-112 branch of onDialogResult.
					MainActivity
							.showDialog(
									0,
									"Save-Load",
									"This option allows you to save various solutions,\n it is only available in the full version.",
									"", "Back",
									"Get Full Version", this, "");
					return;

				} else if (OverlapTester
						.pointInRectangle(helpButton, touchPoint)) {

					FrameworkRegistry.safeUpdate(
							FrameworkRegistry.clickSound, LevelData.soundVolume);

					// The help screen is created once, on first use, and kept on game2. Step, mode
					// and both indices are set again before every show, so a screen left over from
					// an earlier visit starts from step 1 with mode 3 and both indices at -1.
					if (game2.helpScreen == null) {
						game2.helpScreen = new HelpScreen(game, game2);
					}

					game2.helpScreen.step = 1;
					game2.helpScreen.mode = 3;
					game2.helpScreen.worldIndex = -1;
					game2.helpScreen.levelIndex = -1;
					game.setScreen(game2.helpScreen);
					return;

				} else if (OverlapTester
						.pointInRectangle(clearButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(
							FrameworkRegistry.clickSound, LevelData.soundVolume);
					MainActivity.showDialog(0, "Clear all",
							"Do you want to clear everything?", "Yes", "No",
							"", this, "");
					return;

				} else if (OverlapTester
						.pointInRectangle(goBackButton, touchPoint)) {

					FrameworkRegistry.safeUpdate(
							FrameworkRegistry.clickSound, LevelData.soundVolume);

					// With no loaded level, the level select screen opens straight away for
					// worldNumber. Otherwise dialog 112 asks first and onDialogResult acts on the
					// answer.
					if (game2.levelScreen.parentLevel == null)
					{
						// worldNumber is copied over so the selection screen opens on the same
						// world shown in the level code.
						game2.levelSelectScreen.worldNumber = worldNumber;
						game.setScreen(game2.levelSelectScreen);

					} else {
						MainActivity
								.showDialog(112,
										"Go Back",
										"Do you really want to go back?\nYou will lose your creation. You can get the full version to fix this.",
										"Go Back", "Cancel",
										"Support Developers", this, "");
					}
					return;
				} else if (OverlapTester
						.pointInRectangle(playButton, touchPoint)) {
					// Play does the same as the back key and returns to game2.levelScreen.
					onBackPressed();
					return;

				} else if (OverlapTester.pointInRectangle(
						soundButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(
							FrameworkRegistry.clickSound, LevelData.soundVolume);
					// soundOn is flipped first, and the tracker event is named after the new state
					// and tagged with the code of the level held by levelScreen. When sound comes
					// on, safeUpdate runs a second time with the click sound before
					// applySoundMode(1); turning sound off calls applySoundMode(0).
					GameSettings.soundOn = !GameSettings.soundOn;
					if (GameSettings.soundOn == true) {
						MainActivity.tracker
								.trackEvent("/form_Opcoes_Jogo",
										"LigaSom",
										LevelData.levelCode(
												game2.levelScreen.worldIndex,
												game2.levelScreen.levelIndex),
										0);
						// enable sound
						FrameworkRegistry.safeUpdate(
								FrameworkRegistry.clickSound, LevelData.soundVolume);
						LevelData.applySoundMode(1);
					} else {
						MainActivity.tracker
								.trackEvent("/form_Opcoes_Jogo",
										"DesligaSom",
										LevelData.levelCode(
												game2.levelScreen.worldIndex,
												game2.levelScreen.levelIndex),
										0);
						// disable sound
						LevelData.applySoundMode(0);
					}
					return;

				}
			}
		}
	}

	@Override
	public final void render(float deltaTime) {
		GL10 gl = graphics.getGL();
		// Layers are drawn back to front, each texture in its own begin and end batch: the
		// full-screen background, the two overlay strips, the frame pieces from game2, then
		// panels, stars and buttons, and the text last.
		gl.glClear(16384);
		camera.setViewportAndMatrices();
		gl.glEnable(3553);
		batch.beginBatch(FrameworkRegistry.backgroundTexture);
		batch.drawSprite(
				MainActivity.screenWidth / 2,
				MainActivity.screenHeight / 2,
				MainActivity.screenWidth,
				MainActivity.screenHeight,
				FrameworkRegistry.backgroundRegion);
		batch.endBatch();
		gl.glEnable(3042);
		gl.glBlendFunc(770, 771);
		batch.beginBatch(FrameworkRegistry.overlayTexture);
		// Both overlay strips are half the screen high. The upper one is centred at mid height and
		// the lower one at a third of the height, so on a 480-high screen they cover 120 to 360
		// and 40 to 280, overlapping between 120 and 280.
		batch.drawSprite(
				MainActivity.screenWidth / 2,
				MainActivity.screenHeight / 2,
				MainActivity.screenWidth,
				MainActivity.screenHeight / 2,
				FrameworkRegistry.overlayUpperRegion);
		batch.drawSprite(
				MainActivity.screenWidth / 2,
				MainActivity.screenHeight / 3,
				MainActivity.screenWidth,
				MainActivity.screenHeight / 2,
				FrameworkRegistry.overlayLowerRegion);

		batch.endBatch();
		batch.beginBatch(FrameworkRegistry.frameTexture);
		drawIcon(game2.bannerArea,
				FrameworkRegistry.bannerRegion);
		drawIcon(game2.leftWall,
				FrameworkRegistry.leftWallRegion);
		drawIcon(game2.topWall,
				FrameworkRegistry.topWallRegion);
		batch.endBatch();
		batch.beginBatch(FrameworkRegistry.uiTexture);

		batch.drawSprite(optionsButton.lowerLeft.x + optionsButton.width / 2,
				optionsButton.lowerLeft.y + optionsButton.height
						/ 2, optionsButton.width, optionsButton.height, 0,
				FrameworkRegistry.optionsPanelRegion);
		batch.drawSprite(scorePanel.lowerLeft.x + scorePanel.width / 2,
				scorePanel.lowerLeft.y + scorePanel.height / 2,
				scorePanel.width, scorePanel.height, 0,
				FrameworkRegistry.panelRegion);
		batch.drawSprite(topToggle.lowerLeft.x + topToggle.width / 2,
				topToggle.lowerLeft.y + topToggle.height / 2,
				topToggle.width, topToggle.height, 0,
				FrameworkRegistry.panelRegion);
		batch.drawSprite(
				bottomToggle.lowerLeft.x + bottomToggle.width / 2,
				bottomToggle.lowerLeft.y + bottomToggle.height / 2,
				bottomToggle.width, bottomToggle.height, 0,
				FrameworkRegistry.panelRegion);
		// Each toggle holds three 20 by 20 stars at 18%, 50% and 82% of its width, and star n
		// lights when the row count exceeds n-1. A topRowStars of 2 lights the first two stars, 0
		// or less lights none, and 3 or more lights all three.
		batch.drawSprite(
				topToggle.lowerLeft.x + topToggle.width * 0.18f,
				topToggle.lowerLeft.y + topToggle.height / 2,
				20,
				20,
				0,
				(topRowStars > 0) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		batch.drawSprite(topToggle.lowerLeft.x + topToggle.width * 0.5f,
				topToggle.lowerLeft.y + topToggle.height / 2, 20,
				20, 0, (topRowStars > 1) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		batch.drawSprite(
				topToggle.lowerLeft.x + topToggle.width * 0.82f,
				topToggle.lowerLeft.y + topToggle.height / 2,
				20,
				20,
				0,
				(topRowStars > 2) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		batch.drawSprite(
				bottomToggle.lowerLeft.x + bottomToggle.width * 0.18f,
				bottomToggle.lowerLeft.y + bottomToggle.height / 2,
				20,
				20,
				0,
				(bottomRowStars > 0) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		batch.drawSprite(
				bottomToggle.lowerLeft.x + bottomToggle.width * 0.5f,
				bottomToggle.lowerLeft.y + bottomToggle.height / 2,
				20,
				20,
				0,
				(bottomRowStars > 1) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		batch.drawSprite(
				bottomToggle.lowerLeft.x + bottomToggle.width * 0.82f,
				bottomToggle.lowerLeft.y + bottomToggle.height / 2,
				20,
				20,
				0,
				(bottomRowStars > 2) ? FrameworkRegistry.starOnRegion
						: FrameworkRegistry.starOffRegion);
		// Only the three wide buttons get an overlay icon (state 0). The square buttons pass a
		// null overlay and -1, so their background region is the icon itself.
		drawButton(
				saveLoadButton,
				FrameworkRegistry.buttonRegion,
				FrameworkRegistry.saveLoadIconRegion,
				0);
		drawButton(helpButton,
				FrameworkRegistry.buttonRegion,
				FrameworkRegistry.helpIconRegion,
				0);
		drawButton(clearButton,
				FrameworkRegistry.buttonRegion,
				FrameworkRegistry.clearIconRegion,
				0);
		drawButton(goBackButton,
				FrameworkRegistry.backIconRegion, null, -1);
		drawButton(playButton,
				FrameworkRegistry.playIconRegion, null, -1);
		// The sound icon follows GameSettings.soundOn, so a toggle made in update shows on the
		// next frame.
		drawButton(
				soundButton,
				GameSettings.soundOn ? FrameworkRegistry.soundOnRegion
						: FrameworkRegistry.soundOffRegion, null, -1);

		batch.endBatch();
		batch.beginBatch(FrameworkRegistry.fontTexture);
		FrameworkRegistry.font.drawText(batch, "Save-Load",
				saveLoadButton.lowerLeft.x + saveLoadButton.height * 1.1f,
				saveLoadButton.lowerLeft.y + saveLoadButton.height / 1.8f,
				unitW * 1.3f, unitW * 1.8f, camera.zoom);
		FrameworkRegistry.font.drawText(batch, "Help",
				helpButton.lowerLeft.x + helpButton.height * 1.1f,
				helpButton.lowerLeft.y + helpButton.height / 1.8f, 43,
				23, 10f, camera.zoom);
		FrameworkRegistry.font.drawText(batch, "CLEAR",
				clearButton.lowerLeft.x + clearButton.height * 1.1f,
				clearButton.lowerLeft.y + clearButton.height / 1.8f, 45,
				25, 10f, camera.zoom);
		FrameworkRegistry.font.drawText(batch, "OPTIONS",
				optionsButton.lowerLeft.x + 22, optionsButton.lowerLeft.y + 50,
				45, 30, 15, camera.zoom);
		// Builds a code such as "03-12" for world 3, level 12. Each part gets a leading zero only
		// when it is below 10, so values of 10 or more print as they are.
		if (worldNumber < 10)
			levelText = "0" + Integer.toString(worldNumber);
		else
			levelText = Integer.toString(worldNumber);
		if (levelNumber < 10)
			levelText += "-0" + Integer.toString(levelNumber);
		else
			levelText += "-" + Integer.toString(levelNumber);

		FrameworkRegistry.font.drawText(batch, levelText,
				optionsButton.lowerLeft.x + 100, optionsButton.lowerLeft.y + 22,
				55, 40, 28, camera.zoom);
		FrameworkRegistry.font.drawText(batch,
				"Score:" + Integer.toString(score),
				scorePanel.lowerLeft.x + 20, scorePanel.lowerLeft.y + 57, 51, 38,
				17, camera.zoom);
		FrameworkRegistry.font.drawText(batch,
				"Highscore:" + Integer.toString(highScore),
				scorePanel.lowerLeft.x + 20, scorePanel.lowerLeft.y + 26, 55, 44,
				27, camera.zoom);
		batch.endBatch();
		gl.glDisable(3042);
	}

	@Override
	public final void onDialogResult(int requestCode, int resultCode,
			String messageID) {

		// Request 112 is the Go Back confirmation. A result of 0 opens sandboxScreen, 2 opens the
		// store page, and any other result does nothing.
		if (requestCode == 112) {
			if (resultCode == 0) {
				game.setScreen(game2.sandboxScreen);
				return;
			} else if (resultCode == 2) {
				FrameworkRegistry.safeUpdate(
						FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent(
						"android.intent.action.VIEW");
				intent
						.setData(Uri
								.parse("market://details?id=org.example.fullgame"));
				MainActivity.startActivity(intent);
				return;
			}
			return;

		} else {
			// Every request other than 112 lands here, which covers both the Clear and the
			// Save-Load dialogs because both use code 0. Result 0 clears levelScreen's
			// construction before showing it, result 2 runs the click and opens the market details
			// page, and any other result does nothing.
			if (resultCode == 0) {
				game2.levelScreen.clearConstruction();
				game.setScreen(game2.levelScreen);
			}
			if (resultCode == 2) {
				FrameworkRegistry.safeUpdate(
						FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent(
						"android.intent.action.VIEW");
				intent
						.setData(Uri
								.parse("market://details?id=org.example.fullgame"));
				MainActivity.startActivity(intent);
			}
		}
	}

	@Override
	public final void pause() {
		// Settings are saved through the game's file access every time this screen pauses.
		GameSettings.save(game.getFileIO());
	}

	@Override
	public final void resume() {
		// Resuming always applies sound mode 1 and hides the ad banner, whatever soundOn
		// holds.
		LevelData.applySoundMode(1);
		MainActivity.setAdsEnabled(false);
	}

	@Override
	public final void onBackPressed() {
		// Both the back key and the play button come here and return to the level screen held by
		// game2.
		MainActivity.setScreen(game2.levelScreen);
	}
}
