/*
 * Plays levels far enough to reach the screens a level leads to, and checks LevelCompleteScreen,
 * MainMenuScreen as the level's options, the hint dialogs, back, and the best scores kept across
 * launches. It uses LevelPlayTest's helpers to walk to a level, place pieces, run and tap named
 * buttons. It adds its own helpers: dialog answers the latest AlertDialog by button number. noting
 * swaps in a QuadBatcher that records each drawSprite region in the shared drawn list, so a test
 * can count the stars a screen draws in one frame.
 */
package org.ixvozo;

import static org.ixvozo.LevelPlayTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;

import com.dordedor.games.framework.gl.QuadBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.math.Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.Device;

/** The screens a level opens: level complete, its options, hints; back, and the scores kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LevelMenusTest
{
	// LevelCompleteScreen's buttons
	static final int[]	REPLAY = { 479, 297 }, MENU = { 584, 297 }, NEXT = { 584, 396 }, SHARE = { 479, 396 }, NEXT_LEVEL = { 715, 312 };
	// MainMenuScreen's buttons
	static final int[]	SAVE_LOAD = { 385, 180 }, GUIDE = { 235, 285 }, CLEAR = { 550, 285 }, BACK = { 352, 402 }, BACK_TO_LEVEL = { 487, 402 },
			SOUND = { 725, 415 };

	/** The title of the dialog on screen, after pressing its button 0, 1 or 2. */
	static String dialog(Device device, int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is read before the click, because the click closes the dialog; it is null if
		// the dialog was no longer showing.
		String title = dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
		// Button numbers 0, 1 and 2 map to positive, negative and neutral.
		dialog.getButton(new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }[button]).performClick();
		// Two frames let the game act on the answer.
		device.frames(2);
		return title;
	}

	/**
	 * Static so the anonymous batcher and the test share it; noting clears it, so it holds only
	 * what was drawn since the last swap.
	 */
	static final List<TextureRegion>	drawn	= new ArrayList<>();

	/** A batcher that notes each region the screen draws with it. */
	static QuadBatcher noting(Device device)
	{
		drawn.clear();
		// Holds up to 100 sprites and draws through the game's own GL graphics, so the screen
		// renders as usual.
		return new QuadBatcher(device.game.glGraphics, 100)
		{
			@Override
			public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region)
			{
				drawn.add(region);
				super.drawSprite(x, y, width, height, angle, region);
			}
		};
	}

	/** What wins level 2 (nv0102): a slope from the top left, then a floor off whose end the ball drops on the fruit. */
	static void buildLevelTwo(Device device)
	{
		// Each world tap lands in a 25-unit grid cell, so 25,175 is cell [1][7], the cell the hint
		// test below checks.
		tapWorld(device, 25, 175);
		tapWorld(device, 75, 125);
		tapWorld(device, 150, 100);
		tapWorld(device, 250, 100);
	}

	static LevelCompleteScreen complete(Device device)
	{
		return (LevelCompleteScreen)device.game.getCurrentScreen();
	}

	@Test
	public void levelCompleteButtonsReplayRunAgainLeaveShareAndGoOn()
	{
		Device device = walk(2);
		buildLevelTwo(device);
		run(device);
		assertEquals(220, complete(device).score);
		// a tap beside the buttons does nothing
		device.tap(200, 200);
		assertEquals("LevelCompleteScreen", device.screen());
		tap(device, SHARE);
		// Share starts a chooser; the send Intent is carried in its extra.
		Intent share = device.startedIntents().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text carries the score and the level as world-level, 01-02.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("scored 220 points in level 01-02"));
		// next: the same build runs again, from its countdown
		tap(device, NEXT);
		// NEXT reruns the same build, starting with its countdown.
		assertTrue(level(device).starting);
		runOn(device);
		assertEquals("LevelCompleteScreen", device.screen());
		// replay: back to building
		tap(device, REPLAY);
		// REPLAY returns to building (phase 0) with no countdown.
		assertEquals(0, level(device).phase);
		assertFalse(level(device).starting);
		run(device);
		tap(device, MENU);
		assertEquals("LevelSelectScreen", device.screen());
		// Level 2 of the level select (x 95 + 100 * 1 = 195, first row); the 200 frames let it
		// open.
		device.tap(195, 120);
		device.frames(200);
		run(device);
		tap(device, NEXT_LEVEL);
		// Clock reading at level 3's start, to check the time reported when the level is won.
		long start = SystemClock.uptimeMillis();
		assertEquals(3, level(device).levelIndex);
		// won after others, a level sends the time it took, from its start
		device.waitMillis(8000);
		tap(device, HELP);
		// The hint is taken: first the hint question, then the completion dialog.
		dialog(device, 0);
		dialog(device, 0);
		// One more piece completes the build.
		tapWorld(device, 325, 175);
		// Drops the earlier logs so only the run's lines remain.
		device.newLogs();
		run(device);
		long seconds = (SystemClock.uptimeMillis() - start) / 1000;
		String sent = device.newLogs().stream().filter(log -> log.contains("TentSegundos")).findFirst().get();
		// Either the elapsed whole seconds or one less is accepted.
		assertTrue(sent + " " + seconds, sent.endsWith(" " + seconds) || sent.endsWith(" " + (seconds - 1)));
		device.back();
		assertEquals("LevelSelectScreen", device.screen());
	}

	@Test
	public void starsTakenLightTheStarsOfLevelCompleteAndOptions()
	{
		// a custom level, made in the sandbox: a fruit under the ball, a ring and a bird above it
		Device device = Device.start(null);
		device.frames(200);
		// The Sandbox button; its NOTE dialog is answered with the first button.
		device.tap(420, 332);
		assertEquals("NOTE", dialog(device, 0));
		device.frames(30);
		Rectangle newLevel = ((ControlPanel)((SandboxScreen)device.game.getCurrentScreen()).levels.get(0)).newLevelButton;
		// The button rectangle is in game coordinates with y pointing up; 480 minus its centre
		// height gives the screen y to tap.
		device.tap(newLevel.lowerLeft.x + newLevel.width / 2, 480 - newLevel.lowerLeft.y - newLevel.height / 2);
		assertEquals("New Level", dialog(device, 0));
		device.frames(200);
		device.tap(36, 204);
		device.tap(196, 204);
		tapWorld(device, 75, 50);
		device.tap(36, 444);
		tapWorld(device, 75, 100);
		device.tap(36, 284);
		device.tap(116, 284);
		tapWorld(device, 75, 175);
		// Three placements give three undo entries.
		assertEquals(3, level(device).undoStack.entries.size());
		tap(device, PLAY);
		device.frames(200);
		run(device);
		assertEquals(400, complete(device).score);
		// Swaps in the noting batcher; the one frame that follows records what the completion
		// screen draws.
		complete(device).quadBatcher = noting(device);
		device.frames(1);
		// Two of the three stars are lit.
		assertEquals(2, Collections.frequency(drawn, FrameworkRegistry.fullStarRegion));
		assertEquals(1, Collections.frequency(drawn, FrameworkRegistry.emptyStarRegion));
		tap(device, REPLAY);
		tap(device, OPTIONS);
		// the stars of this run and of the best run, both 2 of 3
		((MainMenuScreen)device.game.getCurrentScreen()).batch = noting(device);
		device.frames(1);
		// 4 on and 2 off are 2 + 2 lit and 1 + 1 unlit.
		assertEquals(4, Collections.frequency(drawn, FrameworkRegistry.starOnRegion));
		assertEquals(2, Collections.frequency(drawn, FrameworkRegistry.starOffRegion));
	}

	@Test
	public void levelOptionsShowTheScoresAndLeadEverywhere()
	{
		// Sound starts on, so the first SOUND tap turns it off.
		GameSettings.soundOn = true;
		Device device = walk(2);
		buildLevelTwo(device);
		// One extra piece, in cell [10][8] (250 / 25, 200 / 25), costs 10 points: 220 becomes 210.
		tapWorld(device, 250, 200);
		run(device);
		tap(device, REPLAY);
		tap(device, OPTIONS);
		MainMenuScreen options = (MainMenuScreen)device.game.getCurrentScreen();
		// On the level's first run, the score and the best score are the same.
		assertEquals(210, options.score);
		assertEquals(210, options.highScore);
		device.newLogs();
		// the empty corner at the top right answers nothing
		device.tap(720, 50);
		assertEquals("MainMenuScreen", device.screen());
		assertTrue(device.newLogs().isEmpty());
		tap(device, SOUND);
		assertFalse(GameSettings.soundOn);
		// The event names the options page and the level, 01_02.
		assertTrue(device.newLogs().contains("Tracker: event /form_Opcoes_Jogo DesligaSom 01_02 0"));
		tap(device, SOUND);
		assertTrue(GameSettings.soundOn);
		assertTrue(device.newLogs().contains("Tracker: event /form_Opcoes_Jogo LigaSom 01_02 0"));
		tap(device, SAVE_LOAD);
		// The Save-Load dialog's third button opens a store link.
		assertEquals("Save-Load", dialog(device, 2));
		assertEquals("market", device.startedIntents().get(0).getData().getScheme());
		tap(device, GUIDE);
		HelpScreen help = (HelpScreen)device.game.getCurrentScreen();
		// The guide opens at step 1 in mode 3, and back returns to the options.
		assertEquals(1, help.step);
		assertEquals(3, help.mode);
		device.back();
		assertEquals("MainMenuScreen", device.screen());
		tap(device, BACK_TO_LEVEL);
		LevelScreen build = level(device);
		// The extra piece is still in place after returning to the level.
		assertFalse(build.bodyGrid[10][8].disabled);
		tap(device, OPTIONS);
		tap(device, CLEAR);
		// The first button of Clear all empties the build and returns to the level.
		assertEquals("Clear all", dialog(device, 0));
		assertEquals("LevelScreen", device.screen());
		assertTrue(build.bodyGrid[10][8].disabled);
		tap(device, OPTIONS);
		tap(device, BACK);
		// BACK in the options leaves the level for the level select.
		assertEquals("LevelSelectScreen", device.screen());
	}

	@Test
	public void hintsUpToLevelSevenThenTheFullVersionAndBackSaves() throws Exception
	{
		// Progress of 8 lets the game offer hints for level 2.
		GameSettings.maxLevel = 8;
		Device device = walk(2);
		LevelScreen build = level(device);
		// "No" places nothing
		tap(device, HELP);
		// Answering no leaves cell [1][7] empty.
		assertEquals("HINT", dialog(device, 1));
		assertTrue(build.bodyGrid[1][7].disabled);
		tap(device, HELP);
		assertEquals("HINT", dialog(device, 0));
		// Answering yes shows Completed and places the first three pieces of buildLevelTwo, in
		// cells [1][7], [3][5] and [6][4].
		assertEquals("Completed", dialog(device, 0));
		assertFalse(build.bodyGrid[1][7].disabled);
		assertFalse(build.bodyGrid[3][5].disabled);
		assertFalse(build.bodyGrid[6][4].disabled);
		device.back();
		assertEquals("LevelSelectScreen", device.screen());
		// Back saves the hinted pieces; the first saved line starts with cell 1,7.
		assertEquals("1,7,100", line(device, "meusInserts2.myInserts", 0));
		device.tap(195, 120);
		device.frames(200);
		// Reopening level 2 restores the hinted pieces.
		assertFalse(level(device).bodyGrid[6][4].disabled);
		device.back();
		// Level 8 sits in the second row, first column (y 120 + 105 = 225).
		device.tap(95, 225);
		device.frames(200);
		tap(device, HELP);
		// This hint needs the full version, and the answer opens a store link.
		assertEquals("Only in the full version.", dialog(device, 0));
		assertEquals("market", device.startedIntents().get(0).getData().getScheme());
	}

	@Test
	public void bestScoresAreKeptAcrossRuns()
	{
		Device device = walk(2);
		buildLevelTwo(device);
		tapWorld(device, 250, 200);
		run(device);
		assertEquals(210, complete(device).score);
		// Destroys the Activity, so the next walk starts a new game that must read the best score
		// from storage.
		device.controller.pause().stop().destroy();

		device = walk(2);
		tap(device, OPTIONS);
		assertEquals(210, ((MainMenuScreen)device.game.getCurrentScreen()).highScore);
		tap(device, BACK_TO_LEVEL);
		// one more unused bar: a lower score, the best stays
		tapWorld(device, 150, 200);
		run(device);
		// The second extra piece costs another 10: 210 - 10 = 200.
		assertEquals(200, complete(device).score);
		assertEquals(210, complete(device).highScore);
		// ScoreStore keeps the best score for each world and level.
		assertEquals(210, new ScoreStore(device.game).getBestScore(1, 2));
	}
}
