/*
 * Runs a menu screen that lays out buttons on a 16-by-16 grid of screen units, turns released
 * touches into screen changes, dialogs and Android intents, and plays a looping Box2D demo of a
 * small machine behind the buttons. update() advances a half-second frame counter that hides and
 * resets the machine, shows its parts one by one, starts the simulation, then stops it before the
 * cycle repeats. render() steps the shared World with a fixed 1/60 s step only while simRunning is
 * 1, then draws the background, bodies, animated ball and buttons. Each body carries a Bounds
 * user-data object with its sprite size, start pose and visibility, which the create, reset,
 * activate and draw helpers all read. Dialogs opened here return through onDialogResult, keyed by
 * the id given to showDialog.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

import com.appbrain.g_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2D;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class OrangeConstructionScreen extends GLScreen {


	/**
	 * Screens are created lazily on first use and then reused, so state kept in them survives
	 * leaving and returning to this screen.
	 */
	ChapterSelectScreen chapterSelectScreen;
	SandboxScreen sandboxScreen;
	LevelSelectScreen levelSelectScreen;
	LevelScreen levelScreen;
	LevelCompleteScreen levelCompleteScreen;
	MainMenuScreen mainMenuScreen;
	SandboxMenuScreen sandboxMenuScreen;
	HelpScreen helpScreen;
	StoryScreen storyScreen;
	UpgradeScreen upgradeScreen;
	ChapterList chapterList;
	/**
	 * Length in seconds of the last stepped gap, added to physicsAccumulator in render.
	 */
	float frameSeconds;


	boolean physicsPaused = false;
	/**
	 * Flipped roughly every 850 ms in render; when true the play button is drawn 3 units larger,
	 * which makes it pulse.
	 */
	boolean blinkOn = false;

	int touchX;
	int touchY;

	public int targetFps = 60;
	/**
	 * Integer division makes this 16, so render steps only gaps longer than 16 ms and treats gaps
	 * over 1600 ms as a pause.
	 */
	public int frameMillis = (1000 / targetFps);
	/**
	 * Also used as the position-iteration count in render.
	 */
	public int velocityIterations = 20;

	/**
	 * Set to 1 at animation frame 11 and to 0 at frames 0 and 25; render steps the World only
	 * while it is 1.
	 */
	int simRunning = 0;
	/**
	 * Start of the time not yet fed to the physics accumulator; render moves it to the current
	 * time after each pass.
	 */
	long simStartTime;
	/**
	 * Milliseconds between animation ticks; with animFrameCount 28 the counter visits 0..28, so
	 * one demo cycle is 29 ticks, about 14.5 s.
	 */
	long animIntervalMillis = 500;
	int animFrame = 0;
	int animFrameCount = 28;
	/**
	 * Start of the current one-second window in which render counts frames into fpsFrameCount.
	 */
	long fpsWindowStart = System.currentTimeMillis();
	int fpsFrameCount = 0;

	private int fpsSamples = 4;

	// openGL support
	Camera2D renderer;
	SpriteBatcher spriteBatch;

	// screen units
	public float unitWidth;
	public float unitHeight;

	GL10 gl;
	float stateTime;

	// clock support
	long lastStepTime;
	long lastAnimTime;

	// screen elements
	Rectangle playButton;
	Rectangle sandboxButton;
	Rectangle buyButton;
	Rectangle shareButton;
	Rectangle soundToggleButton;
	Rectangle soundButton;
	Rectangle facebookButton;
	Rectangle googlePlusButton;
	Rectangle creditsButton;

	Rectangle bannerArea;
	Rectangle titleArea;
	Rectangle leftWall;
	Rectangle topWall;
	Rectangle topIcon;
	Rectangle titleBox;
	Rectangle smallIcon;
	Rectangle hiddenButton;

	Vector2D touchPoint;

	public ScoreStore scoreStore;

	long lastBlinkTime;

	ScreenRouter screenRouter;

	// Box2d Physics
	private World physicsWorld;
	/**
	 * Simulated seconds still owed to the World; render removes one fixed 1/60 s step at a time
	 * and keeps the remainder for the next frame.
	 */
	private float physicsAccumulator;
	Body ballBody;
	Body ramp;
	Body pivotBody;
	Body armBody;
	Body deckBody;
	Body leg1PivotBody;
	Body leg1Body;
	Body leftWheelBody;
	/**
	 * Bounds of the ball, cached once so render can read its sprite size without casting user data
	 * each frame.
	 */
	Bounds ballData;
	Body rightWheelBody;
	Body floorBody;
	Body ceilingBody;
	Body leftWallBody;
	Body rightWallBody;

	public OrangeConstructionScreen(Game parentGame) {

		super(parentGame);
		try {
			// camera and sprite batcher
			renderer = new Camera2D(graphics, game.screenWidth,
					game.screenHeight);
			spriteBatch = new SpriteBatcher(graphics, 1000);

			// Side of one right- or left-column cell: a quarter of the screen height minus 3, e.g.
			// 480 px gives 117.
			float buttonSize = game.screenHeight / 4 - 3;
			// The screen is split into 16 units each way; the camera spans the full pixel size, so
			// rectangles below are in pixels.
			unitWidth = game.screenWidth / 16f;
			unitHeight = game.screenHeight / 16f;

			gl = graphics.getGL();
			stateTime = 0;

			lastStepTime = System.currentTimeMillis();
			lastAnimTime = System.currentTimeMillis();

			// Rectangle takes the lower-left corner and then the size; drawButton centers each
			// sprite on lowerLeft plus half the size.
			playButton = new Rectangle(unitWidth * 6, unitHeight * 6.8f, unitWidth * 4.8f,
					unitHeight * 3.4f);
			sandboxButton = new Rectangle(unitWidth * 6.5f, unitHeight * 3.5f,
					unitWidth * 3.8f, unitHeight * 2.85f);
			// Right column, rows 3 down to 0: with a 117 cell the buy button sits at y = 351 +
			// 35.1 and is 81.9 square, 97.5 in from the right edge.
			buyButton = new Rectangle(game.screenWidth - buttonSize / 1.2f, buttonSize
					* 3f + buttonSize * 0.3f, buttonSize * 0.7f, buttonSize * 0.7f);
			shareButton = new Rectangle(game.screenWidth - buttonSize / 1.2f, buttonSize
					* 2f + buttonSize * 0.3f, buttonSize * 0.7f, buttonSize * 0.7f);
			soundButton = new Rectangle(game.screenWidth - buttonSize / 1.2f, buttonSize
					* 1f + buttonSize * 0.3f, buttonSize * 0.7f, buttonSize * 0.7f);
			soundToggleButton = new Rectangle(game.screenWidth - buttonSize / 1.2f, buttonSize
					* 0f + buttonSize * 0.3f, buttonSize * 0.7f, buttonSize * 0.7f);
			// Left column uses the same cell size, inset by a tenth of a cell from the left edge.
			facebookButton = new Rectangle(0 + buttonSize * 0.1f, buttonSize * 3f + buttonSize * 0.3f,
					buttonSize * 0.7f, buttonSize * 0.7f);
			googlePlusButton = new Rectangle(0 + buttonSize * 0.1f, buttonSize * 2f + buttonSize * 0.3f,
					buttonSize * 0.7f, buttonSize * 0.7f);
			creditsButton = new Rectangle(0 + buttonSize * 0.1f, buttonSize * 0f + buttonSize * 0.3f,
					buttonSize * 0.7f, buttonSize * 0.7f);

			bannerArea = new Rectangle(unitWidth * -4, unitHeight * -4, unitWidth * 32, unitHeight * 8);
			titleArea = new Rectangle(unitWidth * .95f, unitHeight * 1.4f, unitWidth * 6.3f, unitHeight * 4.7f);
			leftWall = new Rectangle(unitWidth * -1.85f, unitHeight * -3.5f, unitWidth * 5, unitHeight * 18);
			topWall = new Rectangle(unitWidth * -4, unitHeight * 12, unitWidth * 17, unitHeight * 8);

			// Width and height both use unitWidth, so this rectangle is square.
			topIcon = new Rectangle(unitWidth * 4.2f, unitHeight * 12.6f, unitWidth * 1.8f, unitWidth * 1.8f);
			titleBox = new Rectangle(unitWidth * 3.9f, unitHeight * 11f, unitWidth * 8.5f, unitHeight * 3.5f);
			smallIcon = new Rectangle( unitWidth * 11.4f, unitHeight * 9.8f, unitWidth * 1.5f, unitHeight * 1.0f);
			hiddenButton = new Rectangle(-1 * (unitWidth * 0.1f), unitHeight * 13.5f, unitWidth * 2.3f, unitHeight * 1.5f);

			touchPoint = new Vector2D();

			scoreStore = new ScoreStore(game.getBaseContext());

			lastBlinkTime = System.currentTimeMillis();
			screenRouter = new ScreenRouter(this, game);

			// Box2d Physics
			physicsWorld = new World(new Vector2(0, -9.8f), true);
			physicsWorld.setContinuousPhysics(true);

			// Ball: dynamic circle of radius 23 px at (154, 274), starting at 25 degrees, density
			// 0.5, friction 0.2, restitution 0.05.
			ballBody = createCircleBody(ballBody, BodyType.DynamicBody, 154, 274, 25, 23, 0.5f, 0.2f, 0.05f);
			// Valid only if createCircleBody attached Bounds; otherwise this cast yields null and
			// the ball sprite size cannot be read.
			ballData = (Bounds) ballBody.getUserData();

			// Static 102x18 px ramp with restitution 0.93, so the ball bounces off it with most of
			// its speed.
			ramp = createBoxBody(deckBody, BodyType.StaticBody, 240, 95, 102, 18, 0, .1f, 0.93f);

			pivotBody = createBoxBody(pivotBody, BodyType.StaticBody, 60, 210, 4.5f, 4.5f, 0, .5f, 0.01f);

			// Dynamic circle of radius 18 px at the pivot's position, so the revolute joint below
			// turns it in place.
			armBody = createCircleBody(armBody, BodyType.DynamicBody, 60, 210, 0, 18, 1, 0.1f, 0.01f);
			RevoluteJointDef armJoint = new RevoluteJointDef();
			// Anchoring at the pivot's world center makes the arm rotate about that point.
			armJoint.initialize(pivotBody, armBody, pivotBody.getWorldCenter());
			// A slow motor (0.01 rad/s) with a low torque cap of 11, so heavy loads on the deck
			// can stall or backdrive it.
			armJoint.maxMotorTorque = 11;
			armJoint.motorSpeed = 0.01f;
			armJoint.enableMotor = true;
			physicsWorld.createJoint(armJoint);

			deckBody = createBoxBody(deckBody, BodyType.DynamicBody, 120, 210, 102, 18, 0, .1f, 0.01f);
			// weld the arm to the deck
			WeldJointDef deckJoint = new WeldJointDef();
			// Welding at the arm's center makes the deck rotate and move with the arm as one rigid
			// piece.
			deckJoint.initialize(armBody, deckBody, armBody.getWorldCenter());
			physicsWorld.createJoint(deckJoint);

			leg1PivotBody = createBoxBody(pivotBody, BodyType.StaticBody, 360, 150, 3, 3, 0, .1f, 0.01f);
			leg1Body = createCircleBody(armBody, BodyType.DynamicBody, 360, 150, 0, 18, 1, 0.1f, 0.01f);
			RevoluteJointDef leg1Joint = new RevoluteJointDef();
			leg1Joint.initialize(leg1PivotBody, leg1Body, leg1PivotBody.getWorldCenter());
			// A strong motor (torque cap 300) turning at -12 rad/s, the negative sign giving
			// clockwise rotation, which spins the two boxes welded to it.
			leg1Joint.maxMotorTorque = 300;
			leg1Joint.motorSpeed = -12f;
			leg1Joint.enableMotor = true;
			physicsWorld.createJoint(leg1Joint);

			// Two 60x18 px boxes at 45 degrees are welded to leg1Body, forming blades that spin
			// with its motor.
			leftWheelBody = createBoxBody(deckBody, BodyType.DynamicBody, 390, 180, 60, 18, 45, 0.1f, 0.83f);
			WeldJointDef leftWheelJoint = new WeldJointDef();
			leftWheelJoint.initialize(leg1Body, leftWheelBody, leg1Body.getWorldCenter());
			physicsWorld.createJoint(leftWheelJoint);

			rightWheelBody = createBoxBody(deckBody, BodyType.DynamicBody, 330, 120, 60, 18, 45, 0.1f, 0.83f);
			WeldJointDef rightWheelJoint = new WeldJointDef();
			rightWheelJoint.initialize(leg1Body, rightWheelBody, leg1Body.getWorldCenter());
			physicsWorld.createJoint(rightWheelJoint);

			// Four static 960 px boxes enclose the scene, so bodies thrown off the machine stay
			// inside.
			floorBody = createBoxBody(deckBody, BodyType.StaticBody, 240, 480, 960, 72, 0, 0.1f, 0.01f);
			ceilingBody = createBoxBody(deckBody, BodyType.StaticBody, 240, -100, 960, 72, 0, 0.1f, 0.01f);
			leftWallBody = createBoxBody(deckBody, BodyType.StaticBody, -120, 240, 18, 960, 0, 0.1f, 0.01f);
			rightWallBody = createBoxBody(deckBody, BodyType.StaticBody, 720, 240, 18, 960, 0, 0.1f, 0.01f);

		}

		catch (Exception e) {
		}
	}

	/**
	 * Creates a box body positioned and sized in pixels and returns it; the body argument is
	 * returned instead only when creating the body itself throws.
	 */
	private Body createBoxBody(Body body, BodyType boxType, int x, int y, float width, float height, float degrees,
			float friction, float restitution) {

		BodyDef bodyDef;
		Body body1;

		try {
			bodyDef = new BodyDef();
			bodyDef.type = boxType;
			// Positions go through LevelData.pixelsToMeters so physics runs in meters while
			// callers pass pixels.
			bodyDef.position.set(LevelData.pixelsToMeters(x), LevelData.pixelsToMeters(y));
			// Degrees to radians, e.g. 45 becomes about 0.785.
			bodyDef.angle = (float) (degrees * Math.PI / 180.0);
			body1 = physicsWorld.createBody(bodyDef);
		} catch (Exception e1) {
			return body;
		}
		try {
			PolygonShape boxShape = new PolygonShape();
			// Half extents are truncated to whole pixels before conversion, e.g. a 4.5 px box gets
			// half extents of 2 px and a 102 px box 51 px.
			boxShape.setAsBox(LevelData.pixelsToMeters((int) (width / 2)), LevelData.pixelsToMeters((int) (height / 2)));
			FixtureDef fixture = new FixtureDef();
			fixture.shape = boxShape;
			// Fixture density is always 1.
			fixture.density = 1;
			fixture.friction = friction;
			fixture.restitution = restitution;
			body1.createFixture(fixture);

			// set the bodies render data
			Bounds userData = new Bounds();
			userData.width = width;
			userData.height = height;
			userData.startX = bodyDef.position.x;
			userData.startY = bodyDef.position.y;
			userData.startAngle = bodyDef.angle;
			body1.setUserData(userData);
		} catch (Exception e) {

		}

		// If the shape or fixture step throws, the body is still returned but may lack the Bounds
		// that the reset and draw helpers read.
		return body1;
	}

	/**
	 * Same flow as createBoxBody but with a circle fixture and a caller-chosen density.
	 */
	private Body createCircleBody(Body body, BodyType boxType, int x, int y, float degrees, int radius, float density,
			float friction, float restitution) {
		BodyDef bodyDef;
		Body body1;
		try {
			bodyDef = new BodyDef();
			bodyDef.type = boxType;
			bodyDef.position.set(LevelData.pixelsToMeters(x), LevelData.pixelsToMeters(y));
			bodyDef.angle = (float) (degrees * Math.PI / 180.0);
			// Dynamic circles are flagged as bullets so continuous collision keeps fast spins and
			// drops from passing through thin boxes.
			if (boxType == BodyType.DynamicBody)
				bodyDef.bullet = true;
			body1 = physicsWorld.createBody(bodyDef);
		} catch (Exception e1) {
			return body;
		}
		try {
			CircleShape boxShape = new CircleShape();
			// The sprite size below is twice the radius, so the ball's 23 draws at 46.
			boxShape.setRadius(LevelData.pixelsToMeters(radius));
			FixtureDef fixture = new FixtureDef();
			fixture.shape = boxShape;
			fixture.density = density;
			fixture.friction = friction;
			fixture.restitution = restitution;
			body1.createFixture(fixture);

			// set the bodies render data
			Bounds userData = new Bounds();
			userData.width = radius * 2;
			userData.height = radius * 2;
			userData.startX = bodyDef.position.x;
			userData.startY = bodyDef.position.y;
			userData.startAngle = bodyDef.angle;
			body1.setUserData(userData);
		} catch (Exception e) {

		}

		return body1;
	}

	/**
	 * Hides the body from drawBody and removes it from the simulation; a null body is ignored.
	 */
	private static void deactivateBody(Body body) {
		if (body != null) {
			Bounds bounds = (Bounds) body.getUserData();
			bounds.visible = false;
			body.setActive(false);
		}

	}

	/**
	 * Puts the body back at its start pose; unlike the other helpers it needs a non-null body with
	 * Bounds user data.
	 */
	private static void resetBody(Body body) {

		Bounds bounds = (Bounds) body.getUserData();
		Vector2 vectorSource = new Vector2();
		vectorSource.set(bounds.startX, bounds.startY);
		// The body is inactive during setTransform and then reactivated and woken, so it restarts
		// at the start pose; Bounds.visible is left unchanged.
		body.setActive(false);
		body.setTransform(vectorSource, bounds.startAngle);
		body.setActive(true);
		body.setAwake(true);
	}

	/**
	 * Makes the body visible to drawBody and returns it to the simulation; a null body is ignored.
	 */
	private static void activateBody(Body body) {
		if (body != null) {
			Bounds bounds = (Bounds) body.getUserData();
			bounds.visible = true;

			body.setActive(true);
		}
	}

	/**
	 * Draws the sprite centered on the rectangle, 8 units larger in each dimension (4 on each
	 * side).
	 */
	private void drawButton(Rectangle button, TextureRegion textureRegion) {
		spriteBatch.drawSprite(button.lowerLeft.x + button.width / 2, button.lowerLeft.y + button.height / 2, button.width + 8, button.height + 8, 0, textureRegion);
	}

	/**
	 * Draws at the body's current position and angle, converted to pixels and degrees; bodies
	 * whose Bounds are hidden are skipped.
	 */
	private void drawBody(Body body, TextureRegion textureRegion) {

		if (body != null) {
			// get data for each screen object
			Vector2 position = body.getPosition();
			// Radians to degrees for the sprite batch, e.g. pi/2 becomes 90.
			float rotation = (float) (body.getAngle() * (180.0 / Math.PI));
			Bounds bounds = (Bounds) body.getUserData();
			if (bounds.visible == true) {
				// draw the texture at bodies position/rotation
				spriteBatch.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y), bounds.width, bounds.height, rotation, textureRegion);
			}

			
		}
	}

	/**
	 * Runs once per game cycle: pending launch checks, the one-second FPS window, touch handling
	 * and the animation counter that drives the demo.
	 */
	@Override
	public final void update() {

		// Process events for game cycle
		if (System.currentTimeMillis() - fpsWindowStart > 900) {

			// Near the end of each one-second window, a pending launch is cleared and, if a world
			// was last played, routed to that world and level.
			if (game.levelLaunchPending) {
				LevelData.peakFps = 30;
				game.levelLaunchPending = false;
				if (GameSettings.lastWorld != 0) {
					if (chapterSelectScreen == null)
						chapterSelectScreen = new ChapterSelectScreen(frameworkGame, this);
					chapterSelectScreen.chapterNumber = GameSettings.lastWorld;
					new LevelSelectScreen(frameworkGame, this, GameSettings.lastWorld);
					screenRouter.navigate(GameSettings.lastWorld, GameSettings.lastLevel);
				}
			}

			// Cleared before the dialog opens so it is shown once per request; its answer arrives
			// in onDialogResult as id 540.
			if (game.externalLevel != null) {
				game.externalLevel = null;
				game.showDialog(540, "Hi there",
						"Hello, you can not open levels created by other users in the LITE version.\n"
								+ "Support the Developers by buying the FULL version.", "Later",
						"Get Full Version", "", this, "");
			}
		}

		// Closes the one-second window, keeping in LevelData.peakFps the highest frame count seen
		// in any window.
		if (System.currentTimeMillis() - fpsWindowStart > 999) {
			fpsWindowStart = System.currentTimeMillis();
			if (fpsFrameCount > LevelData.peakFps) {
				LevelData.peakFps = fpsFrameCount;

			}
			fpsFrameCount = 0;
		}

		List<TouchEvent> touchEvents = frameworkGame.getInput().getTouchEvents();
		// Key events are fetched only so they are drained; back presses are handled in
		// onBackPressed.
		frameworkGame.getInput().getKeyEvents();

		// Only release events (type 1) are handled; play, sandbox and buy return at once, while
		// the other buttons let later events in the list run.
		for (int k = 0, len = touchEvents.size(); k < len; k++) {
			// read the touch event
			TouchEvent touchEvent = touchEvents.get(k);

			// touch released
			if (touchEvent.type == 1) {
				touchPoint.set(touchEvent.x, touchEvent.y);
				renderer.touchToWorld(touchPoint);
				touchX = (int) touchPoint.x;
				touchY = (int) touchPoint.y;
				// play button
				if (OverlapTester.pointInRectangle(playButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);

					// peakFps starts at 0 before the first full window, so 30 is used until a real
					// count exists.
					if (LevelData.peakFps == 0)
						LevelData.peakFps = 30;
					if (chapterSelectScreen == null)
						chapterSelectScreen = new ChapterSelectScreen(frameworkGame, this);

					frameworkGame.setScreen(chapterSelectScreen);
					return;
				}

				if (OverlapTester.pointInRectangle(sandboxButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					if (LevelData.peakFps == 0)
						LevelData.peakFps = 30;
					// Its answer arrives with id 0, which onDialogResult handles in its final else
					// branch.
					game.showDialog(0, "NOTE",
							"The SandBox allows you to create your own levels,"
							+ "\nBut in the LITE version, you can Not Save your creation."
									+ "\nSupport the Developers by buying the full version.",
							"Continue to SandBox", "Get Full Version", "", this, "");
					return;
				}
				if (OverlapTester.pointInRectangle(buyButton, touchPoint)) {

					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					if (upgradeScreen == null)
						upgradeScreen = new UpgradeScreen(frameworkGame, this);

					frameworkGame.setScreen(upgradeScreen);
					return;
				}

				if (OverlapTester.pointInRectangle(soundToggleButton, touchPoint)) {

					// Plain negation of soundOn; the click plays only when sound is being switched
					// on, after the toggle.
					GameSettings.soundOn = (!GameSettings.soundOn == true);
					if (GameSettings.soundOn) {
						FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
						LevelData.applySoundMode(1);
						game.tracker.trackEvent("/form_Principal", "LigaSom", "", 0);
					} else {
						LevelData.applySoundMode(0);
						game.tracker.trackEvent("/form_Principal", "DesligaSom", "", 0);
					}
				}

				// Only opens a dialog; the page is opened in onDialogResult when choice 0 comes
				// back for id 120 (and likewise 124 below).
				if (OverlapTester.pointInRectangle(facebookButton, touchPoint)) {
					game.showDialog(120, "Connect with us.",
							"Open our Facebook page and LIKE it?", "Goto Facebook",
							"Later", "", this, "");

				}
				if (OverlapTester.pointInRectangle(googlePlusButton, touchPoint)) {
					game.showDialog(124, "Connect with us.",
							"Open our Google+ page and Add to Circles?",
							"Google+", "Later", "", this, "");

				}

				// Opens the system chooser with a plain-text share message.
				if (OverlapTester.pointInRectangle(shareButton, touchPoint)) {
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT, "Cool Game!");
					i.putExtra(
							Intent.EXTRA_TEXT,
							("I'm playing this great game,"
									+ "\ntry it, you will find it a challenge."
									+ " \n\nhttps://market.android.com/details?id=com.example.buildergame"));
					game.startActivity(Intent.createChooser(i, "Share"));

				}

				if (OverlapTester.pointInRectangle(creditsButton, touchPoint)) {

					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent myIntent = new Intent(game, ActivityCredits.class);
					game.startActivity(myIntent);
				}

			}

		}

		// One tick every animIntervalMillis; the switch acts on the frame just reached, and frames
		// without a case change nothing.
		if (System.currentTimeMillis() - lastAnimTime > animIntervalMillis) {

			// Counts 0..28 and wraps, so case 0 runs once per cycle; animFrame starts at 0 and is
			// incremented first, so the first pass begins at frame 1 with all bodies still active.
			if (animFrame >= animFrameCount) {
				animFrame = 0;
			} else {
				animFrame++;
			}
			lastAnimTime = System.currentTimeMillis();
			switch (animFrame) {

			// Stops stepping, then hides and deactivates the machine parts before resetting them,
			// so they return to the start pose while still hidden.
			case 0:
				simRunning = 0;
				deactivateBody(deckBody);
				deactivateBody(ramp);
				deactivateBody(leftWheelBody);
				deactivateBody(rightWheelBody);
				deactivateBody(armBody);
				deactivateBody(leg1Body);

				// resetBody reactivates each part but leaves Bounds.visible false, so parts
				// reappear only when frames 4 to 10 call activateBody.
				resetBody(deckBody);
				resetBody(ramp);
				resetBody(leftWheelBody);
				resetBody(rightWheelBody);
				resetBody(armBody);
				resetBody(leg1Body);
				resetBody(ballBody);
				break;

			// Frames 4 to 10 bring the parts back one per tick, about half a second apart; frame 6
			// adds nothing.
			case 4:
				activateBody(deckBody);
				break;
			case (5):
				activateBody(armBody);
				break;
			case (6):

                break;

			case (7):
				activateBody(ramp);
				break;
			case (8):
				activateBody(leftWheelBody);
				break;
			case (9):
				activateBody(rightWheelBody);
				break;
			case (10):
				activateBody(leg1Body);
				break;

			// Starts stepping; simStartTime is set now so the first stepped gap is measured from
			// this tick, not from the last reset.
			case (11):
				try {
					simRunning = 1;
					simStartTime = System.currentTimeMillis();
				} catch (Exception e) {
				}
				break;

			// Ends the run at about 7 s after frame 11: the ball is put back at its start pose,
			// and switching it to static and back to dynamic zeroes its velocities in Box2D.
			case (25):
				simRunning = 0;
				resetBody(ballBody);
				ballBody.setActive(false);
				ballBody.setType(BodyType.StaticBody);
				ballBody.setAwake(true);
				ballBody.setActive(true);
				ballBody.setActive(false);
				ballBody.setType(BodyType.DynamicBody);
				ballBody.setAwake(true);
				ballBody.setActive(true);
				// Drops forces left from the last step so they do not carry into the next run.
				physicsWorld.clearForces();
				deactivateBody(deckBody);
				deactivateBody(ramp);
				deactivateBody(leftWheelBody);
				deactivateBody(rightWheelBody);
				deactivateBody(armBody);
				deactivateBody(leg1Body);
				// The ball is drawn in render without checking Bounds.visible, so it stays on
				// screen while inactive until case 0 resets it.
				deactivateBody(ballBody);
				break;

			}
		}

	}

	// ****************Render*********************

	@Override
	public final void render(float deltaTime) {

		try {

			// Counted per render call and read by update when the one-second FPS window closes.
			fpsFrameCount++;
			// ************ Box2dPhysics

			long elapsed;
			// Physics advances only while simRunning is 1; the wall-clock gap since simStartTime
			// decides how much time to simulate.
			if (simRunning == 1) {
				// A gap over 1600 ms (16 ms times 100), e.g. after the app was backgrounded,
				// resets the clocks and is not simulated.
				if ((elapsed = (System.currentTimeMillis() - simStartTime)) > frameMillis
						* 100) {
					// long pause: reset the clocks, and the gap is not stepped

					elapsed = 0;
					stateTime = 0;
					lastStepTime = System.currentTimeMillis();
					simStartTime = System.currentTimeMillis();
					lastAnimTime = System.currentTimeMillis();

				}

				// Example: a 40 ms gap adds 0.04 s; the loop runs two 1/60 s steps and carries
				// about 0.0067 s to the next frame.
				if (elapsed > frameMillis) {
					frameSeconds = elapsed / 1000f;
					physicsAccumulator += frameSeconds;
					// A count of Integer.MAX_VALUE means only the accumulator, not this counter,
					// ends the loop.
					int iterations = Integer.MAX_VALUE;

					int positionIterations = velocityIterations;
					float timeStep = (1 / 60f);

					while ((physicsAccumulator >= timeStep) && (iterations > 0)) {

						physicsWorld.step(timeStep, velocityIterations, positionIterations);
						physicsAccumulator -= timeStep;
						iterations--;
					}
				}

				// Forces are cleared after the stepping so each frame starts without accumulated
				// forces.
				physicsWorld.clearForces();

				// The next gap is measured from now, so the time already fed to the accumulator is
				// not counted twice.
				simStartTime = System.currentTimeMillis();
			}

			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// *************************
			// Draw Gradient background
			// *************************

			renderer.setViewportAndMatrices();
			// The first pass fills the screen with the background before blending is enabled; the
			// later passes use alpha blending.
			spriteBatch.beginBatch(FrameworkRegistry.fundosClaroTexture);
			spriteBatch.drawSprite(game.screenWidth / 2, game.screenHeight / 2, game.screenWidth,
					game.screenHeight, FrameworkRegistry.fundoClaroAzulEscuro);
			spriteBatch.endBatch();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// ***************************
			// Draw Graph paper background
			// ***************************

			renderer.setViewportAndMatrices();
			spriteBatch.beginBatch(FrameworkRegistry.fundosClaroTexture);
			// draw the upper part..
			spriteBatch.drawSprite(game.screenWidth / 2, game.screenHeight / 2, game.screenWidth,
					game.screenHeight / 2, FrameworkRegistry.fundoCamadaVerdeTras);
			// draw the lower part..
			spriteBatch.drawSprite(game.screenWidth / 2, game.screenHeight / 3, game.screenWidth,
					game.screenHeight / 2, FrameworkRegistry.fundoCamadaVerdeIntermedia);
			spriteBatch.endBatch();

			// Static decoration drawn through drawButton, so each gets the same 8-unit enlargement
			// as the buttons.
			spriteBatch.beginBatch(FrameworkRegistry.aspectoTexture);

			drawButton(bannerArea, FrameworkRegistry.bannerRegion);
			drawButton(titleArea, FrameworkRegistry.ecrBaseInimigosAtrasPedra);
			drawButton(leftWall, FrameworkRegistry.leftWallRegion);
			drawButton(topWall, FrameworkRegistry.topWallRegion);
			drawButton(titleBox, FrameworkRegistry.ecrBaseTitulo12);
			drawButton(smallIcon, FrameworkRegistry.ecrBaseLite);

			spriteBatch.endBatch();

			// **************************
			// Draw Sound Icon HERE
			// **************************

			spriteBatch.beginBatch(FrameworkRegistry.buttonsTexture);
			// The machine bodies below share this batch, so their regions must come from
			// FrameworkRegistry.buttonsTexture.
			spriteBatch.drawSprite(soundToggleButton.lowerLeft.x + soundToggleButton.width / 2,
					soundToggleButton.lowerLeft.y + soundToggleButton.height / 2,
					soundToggleButton.width + 8, soundToggleButton.height + 8, GameSettings.soundOn ? FrameworkRegistry.ecrBaseSomOn
							: FrameworkRegistry.ecrBaseSomOff);

			
			// **************************
			// Draw the machine bodies HERE
			// **************************

			drawBody(deckBody, FrameworkRegistry.grlAzulBarra);
			drawBody(ramp, FrameworkRegistry.grlAzulBarraSbox);

			drawBody(leftWheelBody, FrameworkRegistry.grlAzulBarraSbox);
			drawBody(rightWheelBody, FrameworkRegistry.grlAzulBarraSbox);
			drawBody(armBody, FrameworkRegistry.grlAzulCircular);
			drawBody(leg1Body, FrameworkRegistry.grlAzulCircularSbox);

			spriteBatch.endBatch();
			// **************************
			// Draw Ball animated HERE
			// **************************

			spriteBatch.beginBatch(FrameworkRegistry.personagensTexture);
			// animation frames
			stateTime += deltaTime;
			// The ball uses stateTime to pick its animation frame, and its size comes from the
			// cached ballData.
			if (ballBody != null) {
				// get data for each screen object
				Vector2 position = ballBody.getPosition();
				float rotation = (float) (ballBody.getAngle() * (180.0 / Math.PI));

					spriteBatch.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y),
							ballData.width, ballData.height, rotation,
							FrameworkRegistry.ballAnimation.getKeyFrame(stateTime));

				
			}

			spriteBatch.endBatch();

			// **************************
			// Draw Blue Buttons HERE
			// **************************

			spriteBatch.beginBatch(FrameworkRegistry.buttonsTexture);

			// Drawn directly rather than through drawButton so its size can follow blinkOn.
			spriteBatch.drawSprite(playButton.lowerLeft.x + playButton.width / 2, playButton.lowerLeft.y + playButton.height / 2,
					playButton.width + (blinkOn ? 3 : 0), playButton.height + (blinkOn ? 3 : 0), 0, FrameworkRegistry.ecrBasePlay);

			drawButton(sandboxButton, FrameworkRegistry.ecrBaseSandBox);
			drawButton(buyButton, FrameworkRegistry.ecrBaseComprar);
			drawButton(shareButton, FrameworkRegistry.ecrBasePartilhar);
			drawButton(creditsButton, FrameworkRegistry.iconInf);
			drawButton(facebookButton, FrameworkRegistry.ecrBaseFaceBook);
			drawButton(googlePlusButton, FrameworkRegistry.ecrBaseGogglePlus);

			spriteBatch.endBatch();

			gl.glDisable(GL10.GL_BLEND);

			// Flips the pulse roughly every 850 ms, measured against wall-clock time rather than
			// deltaTime.
			if (System.currentTimeMillis() - lastBlinkTime > 850) {
				blinkOn = !blinkOn;
				lastBlinkTime = System.currentTimeMillis();

			}

		} catch (Exception e) {

		}
	}

	// **************Dialog results***************
	@Override
	public final void onDialogResult(int dialogId, int choice, String text) {

		// Dispatches on the id passed to showDialog: 330 rate prompt, 540 external level, 120 and
		// 124 social pages, 10/15/20/25 exit, anything else the sandbox note (id 0).
		if (dialogId == 330) {
			// rate dialog results
			if ((choice == 1)) {
				// For the rate prompt, choice 1 opens the store listing; every choice then
				// finishes the activity.
				FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.example.buildergame"));
				game.startActivity(intent);
				game.finish();
			} else {
				game.finish();
			}
		} else if ((dialogId == 540)) {
			// Opening levels of other users
			if ((choice == 1)) {
				FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.example.buildergame.premium"));
				game.startActivity(intent);
				game.finish();
			}

		} else if (dialogId == 120) {

			// Choice 0 opens the page in a browser view; other choices do nothing.
			if (choice == 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/samplestudio"));
				game.startActivity(intent);
			}

		} else if (dialogId == 124) {

			if (choice == 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
						("https://plus.google.com/+SampleStudio"));
				game.startActivity(intent);
			}

		} else if (dialogId == 10 || dialogId == 15 || dialogId == 20 || dialogId == 25) {
			// Exit results
			if ((choice == 0)) {
				// Choice 0 makes the call on g_2 with the game and then finishes the activity.
				g_2.a().b(game);
				game.finish();
			}
			else if(choice == 2){
				// Choice 2 opens a store listing only for ids 10 and 20; for 15 and 25 it does
				// nothing, and so does choice 1 for every exit id.
				if(dialogId==10){
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent intent = new Intent(Intent.ACTION_VIEW);

					intent.setData(Uri
							.parse("market://details?id=com.example.buildergame"));
					game.startActivity(intent);
					game.finish();
				}
				else if(dialogId==20){
					FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.example.buildergame.premium"));
					game.startActivity(intent);
					game.finish();
				}
				
			}
		} else {
			// Choice 0 opens the sandbox; any other choice opens the store listing without
			// finishing the activity.
			if (choice == 0) {
				showSandboxScreen();
			} else {
				FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri
						.parse("market://details?id=com.example.buildergame.premium"));
				game.startActivity(intent);

			}
		}

	}

	// **************OnPause*******************
	@Override
	public final void pause() {

		// Settings are written whenever this screen pauses, so changes such as the sound toggle
		// persist.
		GameSettings.save(frameworkGame.getFileIO());
		
	}

	// **************OnResume***************
	@Override
	public final void resume() {

		// Resets the clocks so the paused time is neither simulated nor counted as an animation or
		// blink tick.
		game.tracker.trackPageView("/form_PRINCIPAL");
		stateTime = 0;
		lastStepTime = System.currentTimeMillis();
		simStartTime = System.currentTimeMillis();
		lastAnimTime = System.currentTimeMillis();
		// Ads are re-enabled and refreshed each time this screen resumes.
		game.setAdsEnabled(true);
		game.updateAds();
		LevelData.applySoundMode(1);
		

	}

	// **************BackPressed*************
	@Override
	public final void onBackPressed() {

		// Its answer arrives in onDialogResult as id 330 or 20.
		FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
		// Setting ratePromptShown to 10 and saving it right away keeps the rate prompt from showing
		// again while it stays nonzero.
		if ((GameSettings.maxLevel > 7 || GameSettings.world2MaxLevel > 7 || GameSettings.world3MaxLevel > 7) && GameSettings.ratePromptShown == 0) {
			GameSettings.ratePromptShown = 10;
			GameSettings.save(frameworkGame.getFileIO());
			FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
			game.showDialog(330, "Hi there!",
							"Would you like to Rate our game?", "Not now", "Yes", "", this,
							"");
		} else {
			// Id 20 means choice 0 exits and choice 2 opens the store listing before exiting.
			game.showDialog(20, "Exit", "Do you Realy want to exit?\n",
					"Exit", "Cancel", "Suport Developers", this, "");
		}

		

	}

	/**
	 * Creates the sandbox screen on first use and reuses it afterwards.
	 */
	public final void showSandboxScreen() {
		if (sandboxScreen == null)
			sandboxScreen = new SandboxScreen(frameworkGame, this);
		frameworkGame.setScreen(sandboxScreen);

	}


}
