/*
 * Drives the sandbox through a simulated device under Robolectric, the way a user would. Each test
 * starts from the launcher and confirms the note dialog to reach the sandbox screen. It then taps
 * panels, editor tools and the buttons of the latest alert dialog. Outcomes are checked in three
 * places: the screens the game holds, the level files "myorange<n>.myorcr" in external storage,
 * and GameSettings.customLevelCount. A level file's first line holds 0, the panel's rows and
 * columns, then the name, with one line per piece after it. Every answer acts on whichever dialog
 * the tap before it opened.
 */
package org.ixvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.math.Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.Device;

/** The sandbox: custom levels made, edited, kept, renamed, played, deleted, shared and imported. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SandboxTest
{
	/** From the launcher to the home screen, its Sandbox button and "Continue to SandBox". */
	static Device sandbox(Intent intent)
	{
		// A null intent is a plain launch. A send intent carrying a file URI makes the game import
		// that file as a new level.
		Device device = Device.start(intent);
		// Polls one frame at a time, for at most 600 frames, until the home screen shows, so slow
		// asset loading does not fail the tap that follows.
		for(int i = 0; i < 600 && !device.screen().equals("OrangeConstructionScreen"); i++)
			device.frames(1);
		device.frames(10);
		// Home's Sandbox button. It only opens the "NOTE" dialog; the sandbox screen comes once
		// that dialog is confirmed.
		device.tap(420, 332);
		assertEquals("NOTE", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(4);
		assertEquals("SandboxScreen", device.screen());
		return device;
	}

	static String title()
	{
		// The latest dialog stays latest after it is dismissed, so a title check only proves
		// something right after the tap that should have opened a new dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** Types the text (if any) into the latest dialog and presses the button. */
	static void answer(String text, int button)
	{
		// Assumes a dialog whose custom view is the text field, as the name prompts are; casting
		// on a dialog with another view fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if(text != null)
			((EditText)shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper, so the file writes and screen
		// switches it causes are done when answer returns.
		ShadowLooper.idleMainLooper();
	}

	static String prompt()
	{
		return ((EditText)shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	/** Taps the middle of a rectangle of a screen whose camera shows the 800 by 480 screen, y up. */
	static void tap(Device device, Rectangle r)
	{
		// Rectangles are in y-up screen units, while device taps count y down from the top of the
		// 480-high screen. For example, lower left (100, 40) with size 80 by 60 is tapped at (140,
		// 480 - 40 - 30 = 410).
		device.tap(r.lowerLeft.x + r.width / 2, 480 - r.lowerLeft.y - r.height / 2);
	}

	static void tapWorld(Device device, LevelScreen level, float x, float y)
	{
		Camera2D c = level.renderer;
		// The camera's position maps to the screen centre (400, 240), and offsets from it shrink
		// by the zoom, with y flipped. For example, camera (200, 150) at zoom 0.5 and world point
		// (250, 150) give screen x = 50 / 0.5 + 400 = 500 and y = 240.
		device.tap((x - c.position.x) / c.zoom + 400, 240 - (y - c.position.y) / c.zoom);
	}

	static SandboxScreen sandboxScreen(Device device)
	{
		return (SandboxScreen)device.game.getCurrentScreen();
	}

	static ControlPanel panel(Device device)
	{
		SandboxScreen screen = sandboxScreen(device);
		// The screen's list of panels is indexed by currentIndex. Index 0 is the panel that makes
		// new levels, and each saved level adds one after it.
		return (ControlPanel)screen.levels.get(screen.currentIndex);
	}

	static File file(Device device, String name)
	{
		return new File(device.game.getFileIO().getExternalStoragePath(), name);
	}

	static String read(Device device, int level) throws Exception
	{
		// Reads the whole level file as text, so the tests can compare it line by line, separators
		// included.
		return new String(Files.readAllBytes(file(device, "myorange" + level + ".myorcr").toPath()));
	}

	/** The strip's first slot shows panel 0; its name prompt, answered, opens the new level's editor. */
	static LevelScreen make(Device device, String name)
	{
		// Shows panel 0 before its new-level button is tapped, whichever panel was current.
		device.tap(30, 350);
		tap(device, panel(device).newLevelButton);
		answer(name, AlertDialog.BUTTON_POSITIVE);
		device.frames(4);
		LevelScreen editor = (LevelScreen)device.game.getCurrentScreen();
		device.waitMillis(3000);
		return editor;
	}

	/** The editor's tool and one of its choices, then the place (world units) on the grid. */
	static void place(Device device, LevelScreen editor, int toolY, int choiceY, float x, float y)
	{
		// Tools sit in a column at x 36 and their choices in one at x 116. A choiceY of 0 or less
		// skips the choice tap, for tools that have none.
		device.tap(36, toolY);
		if(choiceY > 0)
			device.tap(116, choiceY);
		tapWorld(device, editor, x, y);
	}

	static void goBack(Device device)
	{
		// The device's back key asks "Go Back" before leaving the editor. Confirming it returns to
		// the sandbox screen, which takes a few frames.
		device.back();
		assertEquals("Go Back", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(4);
		assertEquals("SandboxScreen", device.screen());
	}

	/** The fruits, birds, terrain and rings in a level, by type. */
	static String pieces(LevelScreen level)
	{
		StringBuilder types = new StringBuilder();
		for(int i = 0; i < level.bodyCount; i++)
		{
			PhysicsObject piece = level.bodies[i];
			// Keeps types 2 to 99, 2000, and 20000 to 21999. Pieces that are disabled or have no
			// body are left out, so removed pieces drop from the list. The result is in body
			// order, space separated, and is "" for a level with none.
			if(!piece.disabled && piece.body != null && (piece.type > 1 && piece.type < 100 || piece.type == 2000 || piece.type > 19999 && piece.type < 22000))
				types.append(piece.type).append(' ');
		}
		return types.toString().trim();
	}

	@Test
	public void panelZeroMakesALevelFileCountsItAndOpensTheEditor() throws Exception
	{
		Device device = sandbox(null);
		// Making a level raises the count by one, so the new level's number is the count before
		// plus one.
		int n = GameSettings.customLevelCount + 1;
		ControlPanel panel = panel(device);
		// Eleven taps on the right arrow and two on the down arrow leave the panel at 12 rows and
		// 1 column. These are the numbers the file header must then carry.
		for(int i = 0; i < 11; i++)
			tap(device, panel.rightArrow);
		tap(device, panel.downArrow);
		tap(device, panel.downArrow);
		assertEquals(12, panel.rows);
		assertEquals(1, panel.columns);
		tap(device, panel.newLevelButton);
		assertEquals("New Level", title());
		assertEquals("Custom Level " + n, prompt());
		answer("My Level", AlertDialog.BUTTON_POSITIVE);
		device.frames(4);
		assertEquals("0;12;1;My Level\n", read(device, n));
		assertEquals(n, GameSettings.customLevelCount);
		// The fourth line of the settings file is customLevelCount, in the order StartTest's FRESH
		// lists. It must already hold the new count once the level is made.
		assertEquals(Integer.toString(n), new String(Files.readAllBytes(file(device, ".orangeconstruct").toPath())).split("\n")[3]);
		LevelScreen editor = (LevelScreen)device.game.getCurrentScreen();
		// Mode 11 is the editor and mode 10 a play run, as the later tests compare.
		assertEquals(11, editor.mode);
		assertEquals(n, editor.levelIndex);
		assertEquals("My Level", editor.levelTitle);
	}

	@Test
	public void editorPiecesAreSavedAndTheLevelReopensWithThem() throws Exception
	{
		Device device = sandbox(null);
		int n = GameSettings.customLevelCount + 1;
		LevelScreen editor = make(device, "Ed");
		device.tap(41, 44);
		// Play (41, 44) in an editor with no fruit is refused with a dialog, and the editor stays
		// the current screen.
		assertEquals("Fruit Missing", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		assertSame(editor, device.game.getCurrentScreen());
		place(device, editor, 204, 204, 150, 150);
		place(device, editor, 284, 284, 50, 150);
		place(device, editor, 364, 284, 150, 50);
		place(device, editor, 444, 0, 50, 50);
		// Four placements give four pieces. The two taps after them take the 2000 piece out and
		// leave the other three.
		assertEquals("19 50 20100 2000", pieces(editor));
		device.tap(756, 44);
		tapWorld(device, editor, 50, 50);
		device.tap(36, 124);
		tapWorld(device, editor, 100, 100);
		assertEquals("19 50 20100", pieces(editor));

		device.tap(41, 44);
		LevelScreen play = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(10, play.mode);
		// A run started from the editor keeps the editor as its parent, and back returns to that
		// same object rather than a new one.
		assertSame(editor, play.parentLevel);
		device.back();
		assertSame(editor, device.game.getCurrentScreen());
		assertEquals("Sand Box, free build mode", ShadowToast.getTextOfLatestToast());

		goBack(device);
		// Leaving through Go Back writes the file. The reopened editor below finds the 20000
		// line's cell 4;4 as a blocked grid cell.
		assertEquals("0;2;2;Ed\n20000;4;4;-1;-1\n19;6;2;-1;200\n50;2;2;-1;-1\n20100;6;6;-1;-1\n", read(device, n));
		assertEquals(n, panel(device).levelNumber);
		tap(device, panel(device).editArea);
		LevelScreen reopened = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(11, reopened.mode);
		assertEquals("19 50 20100", pieces(reopened));
		assertTrue(reopened.bodyGrid[4][4].blocked);
	}

	@Test
	public void savedLevelPanelsRenameShareDeletePlayAndOpen() throws Exception
	{
		Device device = sandbox(null);
		int a = GameSettings.customLevelCount + 1;
		LevelScreen editor = make(device, "A");
		place(device, editor, 204, 204, 150, 150);
		goBack(device);
		make(device, "B");
		goBack(device);
		SandboxScreen sandbox = sandboxScreen(device);
		// Panel 0 plus the two levels just made. The current panel is the last one made.
		assertEquals(3, sandbox.levels.size());
		assertEquals(2, sandbox.currentIndex);

		tap(device, panel(device).renameButton);
		assertEquals("Change Name", title());
		assertEquals("B", prompt());
		answer("Bee", AlertDialog.BUTTON_POSITIVE);
		assertEquals("0;2;2;Bee\n", read(device, a + 1));
		assertEquals("Bee", panel(device).label);

		tap(device, panel(device).shareButton);
		// The first started intent carries the send intent in its EXTRA_INTENT extra. The level
		// file's URI is the stream being sent.
		Intent send = device.startedIntents().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file(device, "myorange" + (a + 1) + ".myorcr")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Deleting the last of three panels shows the one before it.
		tap(device, panel(device).deleteButton);
		assertEquals("Delete", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(2);
		assertFalse(file(device, "myorange" + (a + 1) + ".myorcr").exists());
		assertEquals(2, sandbox.levels.size());
		assertEquals(a, panel(device).levelNumber);
		assertEquals("A", panel(device).label);

		tap(device, panel(device).playButton);
		LevelScreen play = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(10, play.mode);
		// A panel's Play runs the level with a parent editor for that level, so back then Go Back
		// is needed to reach the sandbox.
		assertEquals(a, play.parentLevel.levelIndex);
		device.back();
		goBack(device);
		tap(device, panel(device).editArea);
		LevelScreen opened = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(11, opened.mode);
		// Only the fruit placed before leaving level A was saved, so the reopened editor holds
		// just 19.
		assertEquals("19", pieces(opened));
		goBack(device);

		// With two panels a delete goes back to panel 0.
		tap(device, panel(device).deleteButton);
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(2);
		assertFalse(file(device, "myorange" + a + ".myorcr").exists());
		assertEquals(1, sandbox.levels.size());
		// Deleting the only saved level leaves panel 0 alone, and it becomes current.
		assertEquals(0, sandbox.currentIndex);
	}

	@Test
	public void aSharedLevelFileBecomesANewLevelAndOpens() throws Exception
	{
		File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.myorcr");
		// The blank second line is dropped when the import is written as a new level, as the read
		// below shows.
		Files.write(shared.toPath(), "0;2;2;Imported\n\n19;6;2;-1;200\n".getBytes());
		Device device = sandbox(new Intent(Intent.ACTION_SEND).setType("com.invasionsoftware.orangeconstruction/myorcr").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
		int n = GameSettings.customLevelCount + 1;
		device.waitMillis(1000);
		// The pending import URI is cleared once handled, so it is not imported again.
		assertNull(device.game.importUri);
		assertEquals(n, GameSettings.customLevelCount);
		assertEquals("0;2;2;Imported\n19;6;2;-1;200\n", read(device, n));
		LevelScreen editor = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(11, editor.mode);
		assertEquals(n, editor.levelIndex);
		assertEquals("19", pieces(editor));
	}

	@Test
	public void aSharedLevelWhoseHeaderHasNoNameKeepsItsSizeAndPieces() throws Exception
	{
		File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noname.myorcr");
		// A header with no name field still gives its rows, columns and pieces. The level is saved
		// with -1 as its name when the editor is left.
		Files.write(shared.toPath(), "0;2;2\n19;6;2;-1;200\n".getBytes());
		Device device = sandbox(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
		int n = GameSettings.customLevelCount + 1;
		device.waitMillis(1000);
		assertEquals("19", pieces((LevelScreen)device.game.getCurrentScreen()));
		goBack(device);
		assertEquals("0;2;2;-1\n19;6;2;-1;200\n", read(device, n));
	}

	@Test
	public void aSharedFileThatHoldsNoLinesOpensAnEmptyLevelWithItsOrange() throws Exception
	{
		File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.myorcr");
		// A zero-byte file still becomes a level. Its editor has the player's ball and none of the
		// counted pieces.
		Files.write(shared.toPath(), new byte[0]);
		Device device = sandbox(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));
		device.waitMillis(1000);
		LevelScreen editor = (LevelScreen)device.game.getCurrentScreen();
		assertEquals(11, editor.mode);
		assertNotNull(editor.playerBall);
		assertEquals("", pieces(editor));
	}

	@Test
	public void aUriThatCannotBeReadLeavesTheSandboxWorking()
	{
		File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.myorcr");
		Device device = sandbox(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(missing)));
		// An unreadable URI adds no level, leaves no file under the next number, and keeps the
		// sandbox usable.
		int count = GameSettings.customLevelCount;
		device.waitMillis(1000);
		assertNull(device.game.importUri);
		assertEquals(count, GameSettings.customLevelCount);
		assertFalse(file(device, "myorange" + (count + 1) + ".myorcr").exists());
		assertEquals("SandboxScreen", device.screen());
		tap(device, panel(device).newLevelButton);
		assertEquals("New Level", title());
	}

	@Test
	public void sandboxOptionsUndoResetBackPlaySoundAndHelp() throws Exception
	{
		Device device = sandbox(null);
		int n = GameSettings.customLevelCount + 1;
		LevelScreen editor = make(device, "Opt");
		place(device, editor, 204, 204, 150, 150);
		device.tap(756, 444);
		SandboxMenuScreen menu = (SandboxMenuScreen)device.game.getCurrentScreen();
		// Opening the editor's options menu has already written the fruit to the file, before any
		// Go Back.
		assertEquals("0;2;2;Opt\n19;6;2;-1;200\n", read(device, n));
		tap(device, menu.backButtonBounds);
		assertEquals("Go Back", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(4);
		assertEquals("SandboxScreen", device.screen());

		// Reopened: the fruit comes from the file, the bird is a change of this session.
		tap(device, panel(device).editArea);
		editor = (LevelScreen)device.game.getCurrentScreen();
		device.waitMillis(3000);
		// This bird is added after reopening, so it is not in the file the undo returns to.
		place(device, editor, 284, 284, 50, 150);
		device.tap(756, 444);
		boolean sound = GameSettings.soundOn;
		tap(device, menu.soundButtonBounds);
		assertEquals(!sound, GameSettings.soundOn);
		tap(device, menu.soundButtonBounds);
		assertEquals(sound, GameSettings.soundOn);
		tap(device, menu.optionsButtonBounds);
		HelpScreen help = (HelpScreen)device.game.getCurrentScreen();
		// Help opened from the sandbox menu starts at step 7 in mode 4. Back from it returns to
		// the same menu object.
		assertEquals(7, help.step);
		assertEquals(4, help.mode);
		device.back();
		assertSame(menu, device.game.getCurrentScreen());
		tap(device, menu.menuButtonBounds);
		assertSame(editor, device.game.getCurrentScreen());

		device.tap(756, 444);
		tap(device, menu.undoButtonBounds);
		// "Undo Changes" goes back to the file as saved, so the bird goes and the fruit stays.
		assertEquals("Undo Changes", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(2);
		assertSame(editor, device.game.getCurrentScreen());
		assertEquals("19", pieces(editor));

		device.tap(756, 444);
		tap(device, menu.resetButtonBounds);
		// A reset asks twice, "Clear all" then "Reset Level", and empties the level while staying
		// in the same editor.
		assertEquals("Clear all", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Reset Level", title());
		answer(null, AlertDialog.BUTTON_POSITIVE);
		device.frames(2);
		assertSame(editor, device.game.getCurrentScreen());
		assertEquals("", pieces(editor));
	}

	@Test
	public void anEmptyNameIsKeptAsMinusOneAndAnEmptyRenameIsIgnored() throws Exception
	{
		Device device = sandbox(null);
		int n = GameSettings.customLevelCount + 1;
		LevelScreen editor = make(device, "");
		assertEquals(n, editor.levelIndex);
		// An empty name is stored as -1 in the header. The rename prompt then shows "-1" as the
		// current name.
		assertEquals("0;2;2;-1\n", read(device, n));
		goBack(device);
		tap(device, panel(device).renameButton);
		assertEquals("-1", prompt());
		// An empty new name changes neither the file nor the panel's label.
		answer("", AlertDialog.BUTTON_POSITIVE);
		assertEquals("0;2;2;-1\n", read(device, n));
		assertEquals("-1", panel(device).label);
	}
}
