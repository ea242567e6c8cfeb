package org.ixvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ChapterLevelSelectTest
{
	/**
	 * Starts the game from the launcher with the settings file the game keeps (its lines: sound,
	 * current level, maxLevel, customLevelCount, world2MaxLevel, world3MaxLevel, lastWorld, lastLevel,
	 * ratePromptShown) and waits for the home screen.
	 */
	static Device home(String settings) throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), ".orangeconstruct");
		Files.write(file.toPath(), settings.replace(' ', '\n').getBytes());
		Device device = Device.start(null);
		for(int i = 0; i < 600 && !device.screen().equals("OrangeConstructionScreen"); i++)
			device.frames(1);
		device.frames(10);
		return device;
	}

	/** Home, Play, the tile of chapter 1: its level select. */
	static Device levels(String settings) throws Exception
	{
		Device device = home(settings);
		device.tap(420, 225);
		device.tap(360, 225);
		assertEquals("LevelSelectScreen", device.screen());
		return device;
	}

	/** Taps level button n (1 to 21, seven a row) of the level select. */
	static void level(Device device, int n)
	{
		device.tap(95 + 100 * ((n - 1) % 7), 120 + 105 * ((n - 1) / 7));
	}

	static void swipe(Device device, int from, int to)
	{
		device.drag(from, 225, to, 225);
		device.frames(60);
	}

	static AlertDialog fullVersionDialog(AlertDialog previous)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(previous, dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Only in Full Version", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void chaptersSwipeAndOnlyChapterOneIsFree() throws Exception
	{
		Device device = home("true 1 1 1 1 1 1 1 0");
		device.tap(420, 225);
		assertEquals("ChapterSelectScreen", device.screen());

		swipe(device, 500, 200);
		device.tap(360, 225);
		AlertDialog dialog = fullVersionDialog(null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.frames(2);
		List<Intent> intents = device.startedIntents();
		assertEquals(1, intents.size());
		assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
		assertEquals("market://details?id=com.invasionsoftware.orangeconstructionfull", intents.get(0).getDataString());

		// Chapter 3 is the last: a further swipe snaps back to it.
		swipe(device, 500, 200);
		swipe(device, 500, 200);
		device.tap(360, 225);
		dialog = fullVersionDialog(dialog);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		device.frames(2);
		assertTrue(device.startedIntents().isEmpty());
		assertEquals("ChapterSelectScreen", device.screen());

		swipe(device, 200, 500);
		swipe(device, 200, 500);
		// A finger that slips less than the 20 px dead zone still taps.
		device.drag(360, 225, 372, 225);
		assertEquals("LevelSelectScreen", device.screen());
		device.back();
		assertEquals("ChapterSelectScreen", device.screen());
		device.tap(375, 428);
		assertEquals("OrangeConstructionScreen", device.screen());
	}

	@Test
	public void levelSelectOpensOnlyUnlockedLevels() throws Exception
	{
		Device device = levels("true 1 16 1 1 1 1 1 0");
		level(device, 17);
		assertEquals("LevelSelectScreen", device.screen());
		// Level 16 is unlocked, but past the free levels.
		level(device, 16);
		assertEquals("TitleScreen", device.screen());
		device.back();
		assertEquals("LevelSelectScreen", device.screen());
		device.tap(375, 428);
		assertEquals("ChapterSelectScreen", device.screen());
		device.tap(360, 225);
		level(device, 2);
		assertEquals("LevelScreen", device.screen());
		assertEquals(1, GameSettings.lastWorld);
		assertEquals(2, GameSettings.lastLevel);
	}

	/**
	 * World 1 unlocks its first five levels whatever maxLevel says; worlds 2 and 3 are only shown
	 * when the game, restored by Android, resumes the last world (past the title screen).
	 */
	@Test
	public void locksOfEachWorld() throws Exception
	{
		Device device = levels("true 1 0 1 1 1 1 1 0");
		level(device, 6);
		assertEquals("LevelSelectScreen", device.screen());
		level(device, 5);
		assertEquals("HelpScreen", device.screen());

		String[] settings = { "true 1 0 1 3 0 2 1 0", "true 1 0 1 0 2 3 1 0" };
		for(int world = 2; world <= 3; world++)
		{
			device = home(settings[world - 2]);
			device.game.levelLaunchPending = true;
			device.waitMillis(1000);
			assertEquals("TitleScreen", device.screen());
			device.back();
			assertEquals("LevelSelectScreen", device.screen());
			level(device, 6 - world);
			assertEquals("LevelSelectScreen", device.screen());
			level(device, 5 - world);
			assertEquals("TitleScreen", device.screen());
		}
	}
}
