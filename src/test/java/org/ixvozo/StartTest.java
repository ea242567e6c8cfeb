/*
 * Checks how the game starts under Robolectric: the splash filling every static asset field of
 * FrameworkRegistry and SharedAssets, the screen size class chosen from the device qualifiers, and
 * the reading of a settings file an earlier run left. Settings are written directly to
 * ".orangeconstruct" in the app's external files directory, one value per line, before the device
 * starts.
 */
package org.ixvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordedor.games.framework.gl.TextureRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest
{
	/** A first run's settings, in GameSettings.save's order: soundOn, currentLevel, maxLevel, customLevelCount, world2MaxLevel, world3MaxLevel, lastWorld, lastLevel, ratePromptShown. */
	static final String	FRESH	= "true 1 1 1 1 1 1 1 0";

	static File settingsFile()
	{
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), ".orangeconstruct");
	}

	/** The settings file a former run left, values separated by spaces here. */
	static void settings(String values) throws IOException
	{
		// Spaces become line breaks and a final newline is added, the layout the game reads.
		Files.write(settingsFile().toPath(), (values.replace(' ', '\n') + "\n").getBytes());
	}

	static String settings() throws IOException
	{
		// The reverse of the writer above, so a file can be compared with a FRESH-style string.
		return new String(Files.readAllBytes(settingsFile().toPath())).trim().replace('\n', ' ');
	}

	/** Starts the game from the launcher and lets the splash load everything and open the home screen. */
	static Device home()
	{
		Device device = Device.start(null);
		device.waitMillis(2000);
		assertEquals("OrangeConstructionScreen", device.screen());
		return device;
	}

	/** The splash's stages leave every asset of the registry loaded from the shipped files, no atlas entry missing. */
	static Device startsWithEveryAsset()
	{
		// Clears every static field of both holders first. The non-null checks below then prove
		// this start filled each one, not an earlier test in the same JVM.
		for(Class<?> holder : new Class<?>[] {FrameworkRegistry.class, SharedAssets.class})
			for(Field field : holder.getDeclaredFields())
				if(Modifier.isStatic(field.getModifiers()))
					try
					{
						field.setAccessible(true);
						field.set(null, null);
					}
					catch(ReflectiveOperationException e)
					{
						throw new AssertionError(e);
					}
		Device device = Device.start(null);
		device.frames(1);
		assertEquals("SplashScreen", device.screen());
		// A back press during the splash must not stop loading: the home screen still opens and no
		// dialog shows.
		device.back();
		device.waitMillis(2000);
		assertEquals("OrangeConstructionScreen", device.screen());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// No log line written during the start may begin with "ERRO".
		for(String line : device.newLogs())
			assertFalse(line, line.startsWith("ERRO"));
		for(Class<?> holder : new Class<?>[] {FrameworkRegistry.class, SharedAssets.class})
			for(Field field : holder.getDeclaredFields())
				// the story music is StoryScreen's to load
				if(Modifier.isStatic(field.getModifiers()) && !field.getName().equals("storyMusic"))
					try
					{
						field.setAccessible(true);
						Object asset = field.get(null);
						assertNotNull(field.getName(), asset);
						if(asset instanceof TextureRegion)
						{
							TextureRegion region = (TextureRegion)asset;
							// The region's far texture coordinates must not pass 1. The small
							// margin allows for float rounding.
							assertTrue(field.getName() + " lies outside its texture", region.u2 <= 1.0001f && region.v2 <= 1.0001f);
						}
					}
					catch(ReflectiveOperationException e)
					{
						throw new AssertionError(e);
					}
		return device;
	}

	@Test
	public void splashLoadsEveryAssetThenOpensHome()
	{
		// The default landscape 800 by 480 qualifiers give screen size class 3. The "normal"
		// qualifier in the next test must give another class.
		assertEquals(3, startsWithEveryAsset().game.screenSizeClass);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-normal-land")
	public void smallerScreensLoadTheMediumAtlases()
	{
		assertNotEquals(3, startsWithEveryAsset().game.screenSizeClass);
	}

	@Test
	public void aDamagedSettingsFileKeepsWhatWasReadBeforeTheDamage() throws IOException
	{
		// The fourth value, customLevelCount, is not a number. The values read before it are
		// taken, and the count keeps its preset 4.
		GameSettings.customLevelCount = 4;
		settings("false 2 9 x 5");
		home();
		assertFalse(GameSettings.soundOn);
		assertEquals(9, GameSettings.maxLevel);
		assertEquals(4, GameSettings.customLevelCount);
	}
}
