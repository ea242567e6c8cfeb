package org.ixvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.dordedor.games.framework.gl.Camera2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import device.Device;

/** A level of world 1 built with the tools, run, won and lost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LevelPlayTest
{
	// Screen points of the level's buttons (tools down the left side, the others along the bottom)
	static final int[]	PLAY = { 41, 44 }, SOLID = { 36, 124 }, RUBBER = { 36, 204 }, RIGHT = { 36, 284 }, LEFT = { 36, 364 },
			UNDO = { 516, 444 }, ZOOM_OUT = { 596, 444 }, ZOOM_IN = { 676, 444 }, OPTIONS = { 756, 444 }, HELP = { 436, 444 };

	/** From the launcher: home's Play, chapter 1, then world 1's level on the level select. */
	static Device walk(int level)
	{
		Device device = Device.start(null);
		device.frames(200);
		device.tap(420, 225);
		device.frames(30);
		device.tap(400, 240);
		device.frames(30);
		device.tap(95 + (level - 1) % 7 * 100, 480 - (3 - (level - 1) / 7) * 105 - 45);
		device.frames(200);
		return device;
	}

	static void tap(Device device, int[] point)
	{
		device.tap(point[0], point[1]);
	}

	static LevelScreen level(Device device)
	{
		return (LevelScreen)device.game.getCurrentScreen();
	}

	/** Taps the level's world point (x, y) where its camera shows it. */
	static void tapWorld(Device device, float x, float y)
	{
		Camera2D camera = level(device).renderer;
		device.tap((x - camera.position.x) / camera.zoom + 400, 240 - (y - camera.position.y) / camera.zoom);
	}

	/** Taps Play and lets the run go to its end; gives the popups shown and the camera's stops ("x,y@zoom"), "ball lost" once it is. */
	static Set<Object> run(Device device)
	{
		tap(device, PLAY);
		return runOn(device);
	}

	static Set<Object> runOn(Device device)
	{
		Set<Object> shown = new HashSet<>();
		for(int i = 0; i < 200 && device.game.getCurrentScreen() instanceof LevelScreen && (level(device).starting || level(device).phase != 0); i++)
		{
			for(Object popup : level(device).particles.items)
				shown.add(((Popup)popup).region);
			Camera2D camera = level(device).renderer;
			shown.add(Math.round(camera.position.x) + "," + Math.round(camera.position.y) + "@" + camera.zoom);
			if(level(device).ballLost)
				shown.add("ball lost");
			device.frames(5);
		}
		return shown;
	}

	/** What wins level 6 (nv0106): a right motor at the top left whose bar throws the ball, two bars under its flight on to the fruit. */
	static void buildLevelSix(Device device)
	{
		tapWorld(device, 50, 350);
		tapWorld(device, 25, 375);
		tapWorld(device, 125, 275);
		tapWorld(device, 175, 225);
	}

	static String line(Device device, String file, int index) throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(device.game.getFileIO().readFile(file)));
		for(int i = 0; i < index; i++)
			in.readLine();
		return in.readLine();
	}

	@Test
	public void aLevelBuiltWithTheToolsIsRunAndWon() throws Exception
	{
		GameSettings.maxLevel = 6;
		Device device = walk(6);
		LevelScreen build = level(device);
		tap(device, RUBBER);
		assertEquals("Rubber Bar", ShadowToast.getTextOfLatestToast());
		tapWorld(device, 450, 300);
		tap(device, SOLID);
		assertEquals("Solid Bar", ShadowToast.getTextOfLatestToast());
		tapWorld(device, 550, 200);
		buildLevelSix(device);
		tap(device, RIGHT);
		assertEquals("Right Rotation Motor", ShadowToast.getTextOfLatestToast());
		tapWorld(device, 400, 200);
		tap(device, LEFT);
		assertEquals("Left Rotation Motor", ShadowToast.getTextOfLatestToast());
		tapWorld(device, 350, 250);
		assertEquals(103, build.bodyGrid[18][12].type);
		assertEquals(100, build.bodyGrid[22][8].type);
		assertFalse(build.bodyGrid[22][8].disabled);
		assertFalse(build.bodyGrid[16][8].disabled);
		assertEquals(112, build.bodyGrid[14][10].type);
		assertFalse(build.bodyGrid[14][10].disabled);
		// a tap in the sky over the level changes nothing
		tapWorld(device, 200, 420);
		assertEquals(8, build.undoStack.entries.size());
		tap(device, UNDO);
		assertEquals("Undo", ShadowToast.getTextOfLatestToast());
		assertTrue(build.bodyGrid[14][10].disabled);
		assertEquals(7, build.undoStack.entries.size());
		float zoom = build.renderer.zoom;
		tap(device, ZOOM_IN);
		assertTrue(build.renderer.zoom < zoom);
		tap(device, ZOOM_OUT);
		tap(device, ZOOM_OUT);
		assertTrue(build.renderer.zoom > zoom);
		float x = build.renderer.position.x;
		device.drag(500, 300, 400, 250);
		assertTrue(build.renderer.position.x > x + 50);
		device.newLogs();

		Set<Object> shown = run(device);
		assertTrue(shown.contains(FrameworkRegistry.readyRegion));
		assertTrue(shown.contains(FrameworkRegistry.count3Region));
		assertTrue(shown.contains(FrameworkRegistry.count1Region));
		assertTrue(shown.contains(FrameworkRegistry.levelClearedRegion));
		assertEquals("LevelCompleteScreen", device.screen());
		LevelCompleteScreen complete = (LevelCompleteScreen)device.game.getCurrentScreen();
		LevelScreen played = complete.owner.levelScreen;
		assertEquals(BodyType.DynamicBody, played.bodies[played.levelBodyStart].body.getType());
		// the fruit gives 200, each of the three pieces the ball touched 10, each of the four it never touched costs 10
		assertEquals(190, complete.score);
		assertEquals("01-06", complete.levelName);
		assertEquals(190, new ScoreStore(device.game).getBestScore(1, 6));
		assertEquals(7, GameSettings.maxLevel);
		assertEquals("7", line(device, ".orangeconstruct", 2));
		assertTrue(device.newLogs().contains("Tracker: page /form_Victoria_01_06"));
	}

	@Test
	public void aRunEndsWhenTheBallFallsOutOrSleepsAndTheBuildComesBack()
	{
		Device device = walk(2);
		// levels 1 to 3 lock every tool but the solid bar
		tap(device, RUBBER);
		assertEquals(100, level(device).brushMode);
		assertNull(ShadowToast.getTextOfLatestToast());
		// a slope under the ball rolls it past the fruit, down to the floor
		tapWorld(device, 75, 125);
		tap(device, PLAY);
		for(int i = 0; i < 100 && level(device).phase != 1; i++)
			device.frames(5);
		// the player leaves the run for ten minutes: back in the game, the ball goes on from where it was
		float y = level(device).playerBall.body.getPosition().y;
		device.quit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		device.controller.restart().resume();
		device.frames(1);
		assertEquals(y, level(device).playerBall.body.getPosition().y, 0.1F);
		assertEquals(1, level(device).phase);
		Set<Object> shown = runOn(device);
		LevelScreen build = level(device);
		assertEquals(0, build.phase);
		assertEquals(100, build.bodyGrid[3][5].type);
		assertFalse(build.bodyGrid[3][5].disabled);
		assertTrue(shown.contains("ball lost"));
		assertTrue(shown.contains(FrameworkRegistry.tryAgainRegion));
		assertTrue(shown.contains(FrameworkRegistry.highlightRegion));
		// the camera stops over the fruit that was missed
		assertTrue(shown.contains("350,75@1.4"));
		assertNull(new ScoreStore(device.game).findRecord(1, 2));

		// a bar straight under the ball: it comes to rest there
		tapWorld(device, 50, 200);
		shown = run(device);
		assertEquals(0, level(device).phase);
		assertFalse(shown.contains("ball lost"));
		assertTrue(shown.contains(FrameworkRegistry.tryAgainRegion));
		assertEquals("LevelScreen", device.screen());
		assertNull(new ScoreStore(device.game).findRecord(1, 2));
	}

	@Test
	public void motorsWeldedInARingEndAWonRunEachCostingItsTen()
	{
		GameSettings.maxLevel = 6;
		Device device = walk(6);
		LevelScreen build = level(device);
		// four motors round a diamond of bars: while building, each bar is welded to the two motors
		// beside it, a ring; the win's walk through untouched welded pieces must still end
		tapWorld(device, 300, 300);
		tapWorld(device, 350, 350);
		tapWorld(device, 400, 300);
		tapWorld(device, 350, 250);
		assertEquals(4, build.undoStack.entries.size());
		assertEquals(2, build.bodyGrid[13][11].body.getJointList().size);
		// the motor at the left switched off takes the welds beside it out of the world; switched on
		// again, it welds no more than there were
		World world = build.bodyGrid[13][11].body.getWorld();
		int joints = world.getJointCount();
		tapWorld(device, 300, 300);
		assertTrue(world.getJointCount() < joints);
		tapWorld(device, 300, 300);
		assertTrue(world.getJointCount() <= joints);
		buildLevelSix(device);
		run(device);
		assertEquals("LevelCompleteScreen", device.screen());
		LevelCompleteScreen complete = (LevelCompleteScreen)device.game.getCurrentScreen();
		// the fruit 200, the three pieces touched 30, the four motors and the bar never touched -50
		assertEquals(180, complete.score);
	}
}
