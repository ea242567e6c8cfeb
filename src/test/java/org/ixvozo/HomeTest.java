/*
 * Drives the home screen on an emulated 800 by 480 device. Each test writes a settings file
 * through StartTest, starts the game to the home screen and taps buttons by pixel position. It
 * then checks the screen reached, the dialog shown, the Intents started, the log lines written and
 * the settings file saved. The helpers read the latest AlertDialog through Robolectric shadows and
 * press its buttons, then idle the main looper so the game's handlers run. recreate rebuilds the
 * Activity the way the system does and drives its GL callbacks by hand to see which screen comes
 * back.
 */
package org.ixvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordedor.games.framework.impl.GLGame;
import com.google.android.gms.ads.AdView;
import com.invasionsoftware.orangeconstruction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import device.Device;

/**
 * The home screen at 800 by 480: Play (420, 225), Sandbox (420, 330), on the right Levels (743, 53),
 * Share (743, 170) and the sound toggle (743, 404), on the left Facebook (52, 53), Google+ (52, 170)
 * and Credits (52, 404).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeTest
{
	/**
	 * The settings line is written first so that the game loads it when it starts.
	 */
	static Device home(String settings) throws IOException
	{
		StartTest.settings(settings);
		return StartTest.home();
	}

	/** Presses a button of the dialog on show: BUTTON_POSITIVE is the game's first button, NEGATIVE its second, NEUTRAL its third. */
	static void answer(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Button handlers may post work to the main thread; idling runs that work before the test
		// looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** The one Intent started since the last look, a link to view: its address. */
	static String started(Device device)
	{
		List<Intent> intents = device.startedIntents();
		// The list is the failure message, so a wrong count shows which Intents were started.
		assertEquals(intents.toString(), 1, intents.size());
		assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
		return intents.get(0).getDataString();
	}

	static int banner(Device device)
	{
		// The banner is searched for among the children of the first view in the Activity's
		// content frame; its visibility, VISIBLE or GONE, is returned.
		ViewGroup layout = (ViewGroup)((ViewGroup)device.activity().findViewById(android.R.id.content)).getChildAt(0);
		for(int i = 0; i < layout.getChildCount(); i++)
			if(layout.getChildAt(i) instanceof AdView)
				return layout.getChildAt(i).getVisibility();
		throw new AssertionError("no banner");
	}

	/** The system closes the game and opens it again with its saved state; the device plays the new Activity's GL thread for 4 s. */
	static GLGame recreate(Device device)
	{
		// The Activity is destroyed and built again, and the new one receives the saved instance
		// state.
		GLGame game = device.controller.recreate().get();
		// Nothing drives a GL surface in the test, so surface creation and size are sent by hand
		// before any frame is drawn.
		game.onSurfaceCreated(device.glDevice.gl, null);
		game.onSurfaceChanged(device.glDevice.gl, Device.WIDTH, Device.HEIGHT);
		for(int i = 0; i < 250; i++)
		{
			// Main-looper time advances by one frame before each draw, so timed work in the game
			// sees the clock move.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Device.FRAME_MILLIS));
			game.onDrawFrame(device.glDevice.gl);
		}
		return game;
	}

	@Test
	public void soundToggleIsKeptInTheSettingsFile() throws IOException
	{
		Device device = home(StartTest.FRESH);
		assertTrue(FrameworkRegistry.menuMusic.isPlaying());
		// the empty slot above the toggle
		device.tap(743, 287);
		// The tap beside the toggle left the sound setting unchanged.
		assertTrue(GameSettings.soundOn);
		device.tap(743, 404);
		assertFalse(GameSettings.soundOn);
		assertFalse(FrameworkRegistry.menuMusic.isPlaying());
		// Turning the sound off also sends a tracking event.
		assertTrue(device.newLogs().contains("Tracker: event /form_Principal DesligaSom  0"));
		// the player leaves the game: the home screen saves the settings
		device.controller.pause().stop();
		// Stopping the Activity writes the settings file; only the sound field has changed, to
		// false.
		assertEquals("false 1 1 1 1 1 1 1 0", StartTest.settings());

		// Sets the in-memory field to the opposite value, so the next check proves the start reads
		// it from the saved file.
		GameSettings.soundOn = true;
		device = StartTest.home();
		assertFalse(GameSettings.soundOn);
		assertFalse(FrameworkRegistry.menuMusic.isPlaying());
		device.tap(743, 404);
		assertTrue(GameSettings.soundOn);
		assertTrue(FrameworkRegistry.menuMusic.isPlaying());
		// Turning the sound back on restarts the music and sends the matching event.
		assertTrue(device.newLogs().contains("Tracker: event /form_Principal LigaSom  0"));
	}

	@Test
	public void facebookGooglePlusShareAndCreditsOpenTheirLinks() throws IOException
	{
		Device device = home(StartTest.FRESH);
		device.tap(52, 53);
		assertEquals("Connect with us.", title());
		// The negative button closes the dialog without opening the link.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(device.startedIntents().isEmpty());
		device.tap(52, 53);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://www.facebook.com/samplestudio", started(device));
		device.tap(52, 170);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://plus.google.com/+SampleStudio", started(device));

		device.tap(743, 170);
		// Share goes through a chooser that wraps a plain-text send Intent.
		Intent share = device.startedIntents().get(0);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("text/plain", text.getType());
		// The shared text carries a store link; the app id part is not checked.
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("https://market.android.com/details?id="));

		device.tap(52, 404);
		Intent credits = device.startedIntents().get(0);
		assertEquals(ActivityCredits.class.getName(), credits.getComponent().getClassName());
		// The credits page is built by hand from the Intent the game sent, because Robolectric
		// does not launch it.
		ActivityCredits page = Robolectric.buildActivity(ActivityCredits.class, credits).setup().get();
		page.findViewById(R.id.contact_button).performClick();
		Intent mail = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@games.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(page.isFinishing());
		// The game behind it stays on the home screen.
		assertEquals("OrangeConstructionScreen", device.screen());
	}

	@Test
	public void levelsScreenHasTwoStoreLinksAndGoesBack() throws IOException
	{
		Device device = home(StartTest.FRESH);
		device.tap(743, 53);
		assertEquals("UpgradeScreen", device.screen());
		// This spot starts nothing.
		device.tap(100, 430);
		assertTrue(device.startedIntents().isEmpty());
		device.tap(400, 75);
		// Two buttons lead to two different store pages: one for this app and one for the full
		// version.
		assertEquals("market://details?id=com.invasionsoftware.orangeconstruction", started(device));
		device.tap(400, 260);
		assertEquals("market://details?id=com.invasionsoftware.orangeconstructionfull", started(device));
		// The bottom button returns home.
		device.tap(400, 430);
		assertEquals("OrangeConstructionScreen", device.screen());
	}

	@Test
	public void sandboxNoteLeadsToTheSandboxOrTheStore() throws IOException
	{
		Device device = home(StartTest.FRESH);
		device.tap(420, 330);
		assertEquals("NOTE", title());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// On this dialog the negative button leads to the store and keeps the home screen, while
		// the positive button below enters the sandbox.
		assertEquals("market://details?id=com.example.buildergame.premium", started(device));
		assertEquals("OrangeConstructionScreen", device.screen());
		device.tap(420, 330);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("SandboxScreen", device.screen());
	}

	@Test
	public void backKeyAsksForARatingOnceThenToExit() throws IOException
	{
		// progress past level 7 of world 1, never asked
		Device device = home("true 1 8 1 1 1 1 1 0");
		// With maxLevel 8 and ratePromptShown 0 (the last field), back shows the rating prompt
		// instead of the exit dialog.
		device.back();
		assertEquals("Hi there!", title());
		// The prompt counts as shown as soon as it opens: the last field is saved as 10 before any
		// answer is given.
		assertEquals("true 1 8 1 1 1 1 1 10", StartTest.settings());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The second button opens this app's store page, and the game closes.
		assertEquals("market://details?id=com.example.buildergame", started(device));
		assertTrue(device.activity().isFinishing());

		// Only the in-memory field is cleared; the restart reads 10 back from the file, so the
		// exit dialog appears.
		GameSettings.ratePromptShown = 0;
		device = StartTest.home();
		device.back();
		assertEquals("Exit", title());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The exit dialog's second button cancels and leaves the game open.
		assertFalse(device.activity().isFinishing());
		assertTrue(device.startedIntents().isEmpty());
		device.back();
		// The third button opens the premium store page and closes the game.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.example.buildergame.premium", started(device));
		assertTrue(device.activity().isFinishing());

		device = StartTest.home();
		device.newLogs();
		device.back();
		// The first button logs an exit offer and closes the game.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(device.newLogs().contains("AppBrain: exit offer wall"));
		assertTrue(device.activity().isFinishing());
	}

	@Test
	public void levelsPastTheFreeOnesShowTheTitleScreen() throws IOException
	{
		// world 1 open up to level 15
		Device device = home("true 1 15 1 1 1 1 1 0");
		device.tap(420, 225);
		// Opens chapter 1; the tap is slightly off the tile's centre but still inside it.
		device.tap(360, 240);
		assertEquals("LevelSelectScreen", device.screen());
		// Level button 15 sits in the third row, first column (x 95, y 120 + 105 * 2 = 330); it is
		// unlocked but past the free levels.
		device.tap(95, 330);
		assertEquals("TitleScreen", device.screen());
		// TitleScreen hides the ad banner.
		assertEquals(View.GONE, banner(device));
		// the arrows are only drawn
		device.tap(100, 450);
		assertTrue(device.startedIntents().isEmpty());
		device.tap(400, 327);
		// The middle button opens the full version's store page.
		assertEquals("market://details?id=com.invasionsoftware.orangeconstructionfull", started(device));
		// on a device with no store the button opens nothing, and the game goes on
		shadowOf(device.activity().getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric refuses an Intent that no installed Activity
		// handles, so the game must carry on without opening anything.
		device.tap(400, 327);
		assertTrue(device.startedIntents().isEmpty());
		assertEquals("TitleScreen", device.screen());
		// The bottom button goes back to the level select.
		device.tap(400, 420);
		assertEquals("LevelSelectScreen", device.screen());
	}

	@Test
	public void bannerAndPageViewsFollowTheScreens() throws IOException
	{
		Device device = home(StartTest.FRESH);
		// The banner shows on the home screen, and the page view is logged when the screen is
		// entered.
		assertEquals(View.VISIBLE, banner(device));
		assertTrue(device.newLogs().contains("Tracker: page /form_PRINCIPAL"));
		device.tap(743, 53);
		// The banner is hidden on the upgrade screen and shown again on return, when the home page
		// view is logged once more.
		assertEquals(View.GONE, banner(device));
		device.tap(400, 430);
		assertEquals(View.VISIBLE, banner(device));
		assertTrue(device.newLogs().contains("Tracker: page /form_PRINCIPAL"));
	}

	@Test
	public void theLastLevelReopensWhenTheSystemRecreatesTheGame() throws IOException
	{
		// the settings name world 1 level 2 as the last level, but a plain start stays home
		Device device = home("true 1 1 1 1 1 1 2 0");
		// Waiting shows that a cold start does not jump to the saved last level.
		device.waitMillis(1500);
		assertEquals("OrangeConstructionScreen", device.screen());
		device.tap(420, 225);
		device.tap(360, 240);
		// Level button 3 of world 1 (x 95 + 100 * 2 = 295).
		device.tap(295, 120);
		assertEquals("LevelScreen", device.screen());

		// After recreation the game returns to the level just opened, level 3, not the level 2
		// named in the settings.
		GLGame game = recreate(device);
		assertEquals("LevelScreen", game.getCurrentScreen().getClass().getSimpleName());
		LevelScreen level = (LevelScreen)game.getCurrentScreen();
		assertEquals(1, level.worldIndex);
		assertEquals(3, level.levelIndex);
	}

	@Test
	public void aResumedLevelPastTheFreeOnesShowsTheTitleWhoseBackLeadsToItsWorld() throws IOException
	{
		// lastLevel 15 is within maxLevel 15, but past the free levels.
		GLGame game = recreate(home("true 1 15 1 1 1 1 15 0"));
		assertEquals("TitleScreen", game.getCurrentScreen().getClass().getSimpleName());
		// Back from this title screen opens world 1's level select, not the home screen.
		game.onBackPressed();
		assertEquals(1, ((LevelSelectScreen)game.getCurrentScreen()).worldNumber);
	}
}
