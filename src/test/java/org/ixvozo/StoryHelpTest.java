package org.ixvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ixvozo.ChapterLevelSelectTest.level;
import static org.ixvozo.ChapterLevelSelectTest.levels;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StoryHelpTest
{
	static void next(Device device)
	{
		device.tap(735, 420);
	}

	static void prev(Device device)
	{
		device.tap(65, 420);
	}

	static int page(Device device)
	{
		return ((HelpScreen)device.game.getCurrentScreen()).step;
	}

	@Test
	public void introStoryThenTutorialThenLevel() throws Exception
	{
		FrameworkRegistry.storyMusic = null;
		Device device = levels("true 1 1 1 1 1 1 1 0");
		level(device, 1);
		assertEquals("StoryScreen", device.screen());
		assertTrue(FrameworkRegistry.storyMusic.isPlaying());
		assertFalse(FrameworkRegistry.menuMusic.isPlaying());
		// A touch skips the story.
		device.tap(400, 240);
		assertEquals("HelpScreen", device.screen());
		assertFalse(FrameworkRegistry.storyMusic.isPlaying());
		// The tutorial has no back box: only next leaves it.
		device.tap(375, 428);
		assertEquals(1, page(device));
		next(device);
		assertEquals(2, page(device));
		next(device);
		assertEquals("LevelScreen", device.screen());
	}

	/** Wins level 1-1 (a slope of two bars), and plays the ending as its next-level tile does after world 3 level 21. */
	@Test
	public void endingStoryAfterTheLastLevelGoesToChapters() throws Exception
	{
		Device device = levels("true 1 1 1 1 1 1 1 0");
		level(device, 1);
		device.tap(400, 240);
		next(device);
		next(device);
		device.frames(120);
		// the hint's bar and the one below it
		LevelPlayTest.tapWorld(device, 25, 175);
		LevelPlayTest.tapWorld(device, 75, 125);
		device.tap(36, 44);
		for(int i = 0; i < 1200 && device.screen().equals("LevelScreen"); i++)
			device.frames(1);
		assertEquals("LevelCompleteScreen", device.screen());
		LevelCompleteScreen complete = (LevelCompleteScreen)device.game.getCurrentScreen();
		complete.worldIndex = 3;
		complete.levelNumber = 21;
		device.tap(715, 312);
		assertEquals("StoryScreen", device.screen());
		assertTrue(FrameworkRegistry.menuMusic.isPlaying());
		device.waitMillis(5000);
		assertEquals("StoryScreen", device.screen());
		device.waitMillis(2000);
		assertEquals("ChapterSelectScreen", device.screen());
	}

	/** Each tutorial level leaves its help at its own page; prev goes back a page. */
	@Test
	public void tutorialHelpLeavesByLevel() throws Exception
	{
		Device device = levels("true 1 7 1 1 1 1 1 0");
		int[][] levelFirstLast = { { 4, 3, 3 }, { 5, 4, 5 }, { 7, 6, 6 } };
		for(int[] tutorial : levelFirstLast)
		{
			level(device, tutorial[0]);
			assertEquals(tutorial[1], page(device));
			prev(device);
			next(device);
			for(int page = tutorial[1]; page < tutorial[2]; page++)
				next(device);
			assertEquals(tutorial[2], page(device));
			next(device);
			assertEquals("LevelScreen", device.screen());
			device.back();
			assertEquals("LevelSelectScreen", device.screen());
		}
	}

	/** Help from the in-level options: pages 1 to 6, back to the options. */
	@Test
	public void helpFromLevelOptionsGoesBackToThem() throws Exception
	{
		Device device = levels("true 1 1 1 1 1 1 1 0");
		level(device, 2);
		device.frames(60);
		device.tap(756, 444);
		assertEquals("MainMenuScreen", device.screen());
		device.tap(235, 285);
		assertEquals("HelpScreen", device.screen());
		// prev on page 1 stays there
		prev(device);
		assertEquals(1, page(device));
		for(int i = 0; i < 6; i++)
			next(device);
		assertEquals(6, page(device));
		device.tap(375, 428);
		assertEquals("MainMenuScreen", device.screen());
	}

	/** Help from the sandbox editor's options: page 7 is its last; back goes to those options. */
	@Test
	public void helpFromSandboxOptionsGoesBackToThem() throws Exception
	{
		Device device = ChapterLevelSelectTest.home("true 1 1 1 1 1 1 1 0");
		device.tap(420, 332);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.frames(4);
		device.tap(625, 253);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.frames(60);
		device.tap(756, 444);
		assertEquals("SandboxMenuScreen", device.screen());
		device.tap(75, 415);
		assertEquals(7, page(device));
		next(device);
		assertEquals(7, page(device));
		device.back();
		assertEquals("SandboxMenuScreen", device.screen());
	}
}
