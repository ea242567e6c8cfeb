/*
 * Plays a timed story picture that slides left across the screen, then leaves on its own or on the
 * first tap. The constructor's mode chooses the picture, timings and music in setupLevel: 1 for
 * the intro and 2 for the ending. update advances the timers in fixed ticks, render shifts the
 * picture by progress, and onBackPressed stops the story music and moves to the next screen by
 * mode.
 */
package org.ixvozo;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class StoryScreen extends GLScreen {

	SpriteBatcher batch;
	Camera2D camera;
	Rectangle bounds;
	Texture texture;
	TextureRegion region;
	int counter = 0;
	float unitW = 0;
	float unitH = 0;
	int touchX;
	int touchY;

	/**
	 * Timers are in milliseconds and move only in whole ticks of tickMs. progress grows by step on
	 * each scrolling tick rather than by elapsed time, so the scroll distance is fixed at
	 * remaining/tickMs ticks.
	 */
	int waitTimer;
	int endTimer;
	int remaining;
	int step;
	int tickMs;
	long lastTick;
	int progress;
	int mode; 

	// parent
	OrangeConstructionScreen owner;
	// touch
	Vector2 touchPoint;

	public StoryScreen(Game game, OrangeConstructionScreen o, int m) {
		super(game);
		batch = new SpriteBatcher(this.graphics, 100);
		camera = new Camera2D(this.graphics, MainActivity.screenWidth, MainActivity.screenHeight);
		touchPoint = new Vector2();
		lastTick = System.currentTimeMillis();
		progress = 0;
		unitW = MainActivity.screenWidth / 16.0f;
		unitH = MainActivity.screenHeight / 16.0f;
		// mode has to be set before setupLevel, which branches on it.
		mode = m;
		this.setupLevel();
		owner = o;
	}

	@Override
	public final void onDialogResult(int dialogId, int button, String text) {
	}

	@Override
	public final void update() {
		List touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int size = touchEvents.size();
		for (int i = 0; i < size; i++) {
			TouchEvent event = (TouchEvent) touchEvents.get(i);
			// a touch skips the story
			if (event.type == 1) {

				touchPoint.set(event.x, event.y);
				camera.touchToWorld(touchPoint);
				touchX = (int) touchPoint.x;
				touchY = (int) touchPoint.y;
				FrameworkRegistry.safeUpdate(
						FrameworkRegistry.clickSound, LevelData.soundVolume);
				onBackPressed();
				return;
			}
		}
		// after the initial wait the picture scrolls, then the end delay runs out
		if (System.currentTimeMillis() - lastTick > tickMs) {
			if (waitTimer <= 0 && remaining > 0) {
				progress += step;
				remaining -= tickMs;
			}
			waitTimer -= tickMs;
			if (remaining <= 0 && waitTimer <= 0) {
				endTimer -= tickMs;
			}
			lastTick = System.currentTimeMillis();
			if (endTimer <= 0)
				onBackPressed();
		}
	}

	@Override
	public final void render(float deltaTime) {
		GL10 gl = this.graphics.getGL();
		gl.glClear(16384);
		camera.setViewportAndMatrices();
		gl.glEnable(3553);
		gl.glEnable(3042);
		gl.glBlendFunc(770, 771);

		this.batch.beginBatch(this.texture);
		// Subtracting progress slides the picture left. In mode 1 it is 32 grid units wide, twice
		// the screen width.
		this.batch.drawSprite(bounds.lowerLeft.x + bounds.width / 2 - progress, bounds.lowerLeft.y
				+ bounds.height / 2, bounds.width, bounds.height, 0, region);

		this.batch.endBatch();
		gl.glDisable(3042);
	}

	@Override
	public final void pause() {
		GameSettings.save(game.getFileIO());
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void onBackPressed() {

		// Story music stops before leaving so it does not carry into the next screen.
		if (FrameworkRegistry.storyMusic != null
				&& FrameworkRegistry.storyMusic.isPlaying()) {
			FrameworkRegistry.storyMusic.stop();
		}
		if (mode == 1) {
			owner.screenRouter.navigate(1, 1);
		} else if (mode == 2) {
			MainActivity.setScreen(owner.chapterSelectScreen);
		}
	}

	public final void setupLevel() {
		if (mode == 1) {
			bounds = new Rectangle(unitW * 1.0f, unitH * 1.0f, unitW * 32.0f,
					unitH * 14.0f);
			waitTimer = 1000;
			endTimer = 3000;
			remaining = 8400;
			step = 1;
			tickMs = 16;
			this.texture = FrameworkRegistry.storyTexture;
			this.region = FrameworkRegistry.storyIntroRegion;

			if (FrameworkRegistry.menuMusic != null)
				FrameworkRegistry.menuMusic.pause();

			if (GameSettings.soundOn) {
				// When the story music is already playing it keeps going, and this early return
				// also skips the progress and lastTick reset at the end of the method.
				if (FrameworkRegistry.storyMusic != null
						&& FrameworkRegistry.storyMusic.isPlaying()) {
					return;
				}
				if (FrameworkRegistry.storyMusic == null || !FrameworkRegistry.storyMusic.isPlaying()) {
					// Otherwise any old instance is disposed, and a new non-looping track is
					// loaded, prepared and started.
					if (FrameworkRegistry.storyMusic != null)
						FrameworkRegistry.storyMusic.dispose();
					FrameworkRegistry.storyMusic = null;

					FrameworkRegistry.storyMusic = game.getAudio()
							.newMusic(
									"musica_historia_inicio.mp3");
					FrameworkRegistry.storyMusic.setLooping(false);
					FrameworkRegistry.storyMusic.prepare();
					FrameworkRegistry.storyMusic.play();
				}

			}

		} else if (mode == 2) {
			bounds = new Rectangle(unitW * 1.0f, unitH * 1.0f, unitW * 20.0f,
					unitH * 14.0f);
			waitTimer = 1000;
			endTimer = 2000;
			remaining = 2500;
			step = 1;
			tickMs = 15;
			this.texture = FrameworkRegistry.storyTexture;
			this.region = FrameworkRegistry.storyEndRegion;

			// The ending stops and then plays the menu music again, only when sound is on.
			if (FrameworkRegistry.menuMusic != null && GameSettings.soundOn) {
				FrameworkRegistry.menuMusic.stop();
				FrameworkRegistry.menuMusic.play();
			}
		}

		// These are reset last so each setup starts with the picture unshifted and a fresh tick
		// clock.
		progress = 0;
		lastTick = System.currentTimeMillis();
	}
}
