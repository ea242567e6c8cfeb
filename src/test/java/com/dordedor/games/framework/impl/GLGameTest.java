/*
 * Robolectric tests of the game activity. Each test builds a TestGame, drives its GL callbacks by
 * hand with a recording DeviceGL and reads the RecordingScreen's list of calls. UI work the game
 * queues for the main thread is checked only after the main looper is idled.
 */
package com.dordedor.games.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import device.DeviceGL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GLGameTest
{
	ActivityController<TestGame>	controller;
	TestGame						game;
	TestGame.RecordingScreen		screen;
	final DeviceGL					device	= new DeviceGL();

	@Before
	public void start()
	{
		this.controller = Robolectric.buildActivity(TestGame.class).setup();
		this.game = this.controller.get();
		this.game.onSurfaceCreated(this.device.gl, null);
		// Sizes the surface to 800 by 480, which the first test reads back as screenWidth and
		// screenHeight.
		this.game.onSurfaceChanged(this.device.gl, 800, 480);
		this.screen = (TestGame.RecordingScreen)this.game.getCurrentScreen();
	}

	@Test
	public void runsItsFirstScreenThroughFramesPauseResumeAndBack()
	{
		assertEquals(800, this.game.screenWidth);
		assertEquals(480, this.game.screenHeight);
		assertSame(this.device.gl, this.game.glGraphics.getGL());
		assertSame(this.game, this.screen.mainActivity);
		this.game.onDrawFrame(this.device.gl);
		this.controller.pause();
		this.game.onDrawFrame(this.device.gl);
		this.controller.resume();
		this.game.onDrawFrame(this.device.gl);
		this.game.onBackPressed();
		// The frame drawn while paused adds nothing to the list, so update and render run only
		// while resumed; the first resume comes from setup.
		assertEquals(Arrays.asList("resume", "update", "render", "pause", "resume", "update", "render", "back"), this.screen.calls);
	}

	@Test
	public void setScreenPausesTheOldScreenAndResumesTheNew()
	{
		TestGame.RecordingScreen next = new TestGame.RecordingScreen(this.game);
		this.game.setScreen(next);
		this.game.onDrawFrame(this.device.gl);
		// The old screen is paused and then gets no update or render; the new one is resumed
		// before its first update.
		assertEquals(Arrays.asList("resume", "pause"), this.screen.calls);
		assertEquals(Arrays.asList("resume", "update", "render"), next.calls);
	}

	@Test
	public void bannerShowsHidesLoadsAndMoves()
	{
		this.game.setAdsEnabled(true);
		this.game.updateAds();
		this.game.showLevelBanner();
		// Idling the main looper first lets the queued UI work run before the view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, this.game.adView.getVisibility());
		assertTrue(this.game.adsShown);
		assertTrue(this.game.adLoaded);
		int[] rules = ((RelativeLayout.LayoutParams)this.game.adView.getLayoutParams()).getRules();
		// The level banner sits at the top right of the layout.
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		this.game.showSandboxBanner();
		this.game.setAdsEnabled(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Disabling ads hides the view, yet the sandbox position is still applied: centred
		// horizontally, with the right rule cleared.
		assertEquals(View.GONE, this.game.adView.getVisibility());
		rules = ((RelativeLayout.LayoutParams)this.game.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void loadingDialogShowsAndGoes()
	{
		// Calling hideLoading before any showLoading returns without throwing.
		this.game.hideLoading();
		this.game.showLoading();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog dialog = this.game.progressDialog;
		assertTrue(dialog.isShowing());
		this.game.hideLoading();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void queuedCommandsRunOldestFirst()
	{
		this.game.showToast("first");
		this.game.showMessage("Done", "Title", this.screen);
		this.game.showToast("second");
		shadowOf(Looper.getMainLooper()).idle();
		// Commands run in the order they were queued: two toasts show, the latest being the
		// second, and the message dialog is created, leaving the queue empty.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("second", ShadowToast.getTextOfLatestToast());
		assertTrue(this.game.pendingCommands.isEmpty());
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Done", shadowOf(message).getMessage().toString());
	}

	@Test
	public void dialogButtonsAnswerTheScreenWithTheTypedText()
	{
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		for(int button : buttons)
		{
			this.game.showDialog(100, "Name", "Choose a name", "Continue", "Cancel", "Later", this.screen, "Custom Level 1");
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			EditText input = (EditText)shadowOf(dialog).getView();
			assertEquals("Custom Level 1", input.getText().toString());
			input.setText("Mine");
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Index 0 holds the setup resume. Each answer reads code, button index (positive 0,
		// negative 1, neutral 2) and the edited text rather than the default.
		assertEquals(Arrays.asList("dialog 100 0 Mine", "dialog 100 1 Mine", "dialog 100 2 Mine"), this.screen.calls.subList(1, 4));

		this.game.showDialog(20, "Exit", "Leave?", "Exit", "", "", this.screen, "");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An empty default text leaves the dialog without an input view, and an empty label hides
		// its button.
		assertNull(shadowOf(dialog).getView());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no input the answer carries an empty text, and the click closes the dialog.
		assertEquals("dialog 20 0 ", this.screen.calls.get(4));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
