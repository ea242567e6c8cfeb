package org.ixvozo;

import static org.ixvozo.LevelMenusTest.complete;
import static org.ixvozo.LevelMenusTest.dialog;
import static org.ixvozo.LevelMenusTest.drawn;
import static org.ixvozo.LevelMenusTest.noting;
import static org.ixvozo.LevelPlayTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import device.Device;

/** The story levels as their files lay them out (src/main/res/raw/nvWWLL.txt). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StoryLevelsTest
{
	/** Home, then Play (which loads the chapters): the home screen, the levels' controller. */
	static OrangeConstructionScreen home(Device device)
	{
		device.frames(200);
		OrangeConstructionScreen home = (OrangeConstructionScreen)device.game.getCurrentScreen();
		device.tap(420, 225);
		return home;
	}

	/** Opens a level as the level select and the tutorials do. */
	static void open(Device device, OrangeConstructionScreen home, int world, int number)
	{
		device.game.setScreen(new LevelScreen(device.game, world, number, home, null, false, null));
		device.frames(120);
	}

	@Test
	public void everyLevelIsLostWithNothingBuiltAndHoldsItsHint()
	{
		Device device = Device.start(null);
		OrangeConstructionScreen home = home(device);
		for(int world = 1; world <= 3; world++)
			for(int number = 1; number <= 21; number++)
			{
				String name = world + "-" + number;
				open(device, home, world, number);
				assertTrue(name, run(device).contains("ball lost"));
				LevelScreen level = level(device);
				assertEquals(name, 0, level.scoreboard.score);
				// the hint's Yes: its pieces on levels 1 to 7, the store from level 8 on
				level.onDialogResult(0, 0, "");
				device.frames(2);
				device.press("OK");
				int placed = 0;
				for(int i = level.userBodyStart; i < level.userBodyEnd; i++)
					if(!level.bodies[i].disabled && level.bodies[i].type < 10000)
						placed++;
				assertEquals(name, number < 8, placed > 0);
			}
	}

	@Test
	public void theFirstSevenLevelsAreWonByCompletingTheirHintAndLevelThreeGivesTwoStars()
	{
		// the bars each level needs besides its hint, as world points
		float[][] bars = { { 75, 125 }, { 250, 100 }, { 325, 175 }, { 75, 25 }, { 325, 25 }, { 125, 275, 175, 225 }, { 350, 300, 450, 300 } };
		Device device = Device.start(null);
		OrangeConstructionScreen home = home(device);
		for(int number = 1; number <= 7; number++)
		{
			open(device, home, 1, number);
			tap(device, HELP);
			dialog(device, 0);
			assertEquals("Completed", dialog(device, 0));
			for(int i = 0; i < bars[number - 1].length; i += 2)
				tapWorld(device, bars[number - 1][i], bars[number - 1][i + 1]);
			run(device);
			assertEquals("1-" + number, "LevelCompleteScreen", device.screen());
			// a bird and a ring, each a star
			complete(device).quadBatcher = noting(device);
			device.frames(1);
			assertEquals(number == 3 ? 2 : 0, Collections.frequency(drawn, FrameworkRegistry.fullStarRegion));
		}
	}
}
