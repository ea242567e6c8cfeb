/*
 * Runs a story level, or the level editor, on a Box2D world. The constructor fills the shared
 * bodies array and the quarter-cell bodyGrid with a grid of switchable bars and motor pins, the
 * four walls and the level's items, then restores an earlier construction. update turns touches
 * into toolbar actions, pans, pinch zoom and taps that switch grid pieces or place items. render
 * steps physics at 1/60 s, detects a win or a stopped ball, fires timed events from effectQueue
 * and draws every layer. Collision callbacks change scores and body types. Pressing play in the
 * build phase builds a fresh screen from this one, so each run starts in a newly built world.
 */
package org.ixvozo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.SaveData;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Point;
import com.dordedor.games.framework.math.Rectangle;

/*
 * Level screen, used for story levels (mode 10) and for the sand box editor (mode 11).
 * Phases: 0 build, 1 simulating, 3 won, 4 lost.
 */
public class LevelScreen extends GLScreen {
	// Failed attempts since the last win, used to make the help button blink
	public static int helpUses = 0;
	/**
	 * Playfield size in pixels, set by the level header as cells times cellSize; a 5 by 4 cell
	 * level gives 500 by 400. Wall positions, the camera limits in isInsideBounds and item
	 * placement are all derived from these two values.
	 */
	int worldWidth;
	int worldHeight;
	/**
	 * Highest column and row index reached by a pin while the header is built, in quarter-cell
	 * units; a 5 by 4 cell level ends with 20 and 16. Save loops run up to them, and level-file
	 * rows are flipped as maxRow minus the row.
	 */
	int maxColumn;
	int maxRow;
	/**
	 * Cell counts read from the level header; the larger one sets the overview zoom in the
	 * constructor and at the end of a run.
	 */
	int gridCols;
	int gridRows;
	/**
	 * Half-open range of bodies holding the grid bars, hubs, pins and the four walls, all created
	 * by the header entry; taps, resets and grid drawing scan only this range.
	 */
	int userBodyStart;
	int userBodyEnd;
	/**
	 * First index after the header's bodies: every fruit, bird, ring and terrain piece, from the
	 * level list or placed in the editor, lies between here and bodyCount.
	 */
	int levelBodyStart;
	/**
	 * World point that was under the finger when the current pan anchored; each drag moves the
	 * camera by this anchor minus the point now under the finger, which keeps the same spot of the
	 * world under the finger.
	 */
	int dragWorldX;
	int dragWorldY;
	/**
	 * World position in pixels of the last release that counted as a tap; hit tests convert it to
	 * meters before asking fixtures.
	 */
	int touchWorldX;
	int touchWorldY;
	/**
	 * Side of one toolbar button in screen pixels, rewritten by every toolBounds call; it also
	 * offsets the ball's start point and the top wall art.
	 */
	int toolSize;
	/**
	 * Distance in pixels from the pinch midpoint to a finger; each pinch drag compares the new
	 * distance with it and then stores the new one, so zoom steps follow the change since the last
	 * event.
	 */
	public float pinchDistance;
	public String levelTitle;
	/**
	 * Seconds of real time not yet used by fixed 1/60 s world steps; a remainder under one step
	 * carries into the next frame.
	 */
	private float stepAccumulator;
	/**
	 * Pixels per grid cell, set to 100 by the header; a quarter of it, 25 pixels, is one step of
	 * bodyGrid and of level-file coordinates.
	 */
	private int cellSize;
	/**
	 * Body created by the most recent addBoxBody call.
	 */
	private Body lastBody;
	/**
	 * Boundary boxes made by the header; render also uses their positions and sizes to lay out the
	 * ground, hills and wall art.
	 */
	PhysicsObject topWall;
	PhysicsObject bottomWall;
	PhysicsObject leftWall;
	PhysicsObject rightWall;
	PhysicsObject spareBody;
	PhysicsObject backupBody;
	/**
	 * The ball: added by buildLevel after every level entry, static until releaseBall turns it
	 * dynamic.
	 */
	PhysicsObject playerBall;
	/**
	 * Positions of the first and second finger that went down without a release in between; both
	 * set means a pinch is forming.
	 */
	private TouchEvent touchFirst;
	private TouchEvent touchSecond;
	float elapsedSeconds;
	/**
	 * Surface the ball scored on most recently; onSurfaceHit ignores a repeated contact with the
	 * same body, so rolling along one bar scores once.
	 */
	Body lastHitBody;
	private boolean pinching;
	/**
	 * Set when a drag arrives within 100 ms of its touch down; such drags mark the gesture as
	 * dragging but never pan the camera.
	 */
	private boolean quickDrag;
	/**
	 * Set once the help has placed hint pieces; while set, a choice of 0 in onDialogResult is
	 * ignored, and any other choice clears it.
	 */
	private boolean hintDone;
	/**
	 * Icon of the editor item chosen for placement, drawn over its panel button; cleared when grid
	 * mode is chosen.
	 */
	private Texture pendingTexture;
	private TextureRegion pendingRegion;
	private Rectangle ghostRect;
	private int lastPlaceX;
	private int lastPlaceY;
	/**
	 * Set by onBackPressed in the editor; the next update shows the go-back dialog and clears it.
	 */
	private boolean confirmBackPending;
	/**
	 * Screen position of the current touch down, moved forward whenever a pan re-anchors; drag
	 * distances are measured from it.
	 */
	private int touchDownX;
	private int touchDownY;
	/**
	 * World-space rectangles for tutorial art on world 1 levels 1, 7 and 8, made by initHintBoxes;
	 * the text and play boxes are laid out beside the play button by updateCamera.
	 */
	Rectangle hintTextBox;
	Rectangle hintPlayBox;
	Rectangle hintFruitBox;
	Rectangle hintLevel7Box;
	Rectangle hintLevel8Box;
	/**
	 * Time of the last auto-zoom tick; a touch down pushes it 350 ms forward, so a held zoom
	 * button starts repeating only after that delay.
	 */
	long zoomRepeatTime;
	boolean ready = false;
	/**
	 * Set just before a restart replaces this screen, so pause, options and play-test no longer
	 * write this screen's construction afterwards.
	 */
	boolean skipSave = false;
	/**
	 * True while the constructor runs; the constructor's finally and render clear it.
	 * togglePlayMode starts the countdown only while it is set and otherwise restarts into a new
	 * screen, whose constructor then starts the run.
	 */
	boolean constructing = true;
	/**
	 * Bar type the brush applies on a tap: 100 for solid or 103 for rubber, as the toolbar toasts
	 * name them.
	 */
	int brushMode = 100;
	/**
	 * Pin type a tap on a motor sets: 109 right, 112 left or 106 neutral rotation; handleToolTap
	 * also sets 110 and 113 for ids 51 and 61.
	 */
	int motorMode = 109;
	/**
	 * Zoom button held down: 1 for the zoom-in button (id 1), 2 for zoom-out (id 2), 0 for none;
	 * render repeats the zoom every 25 ms while it is set.
	 */
	int zoomDirection = 0;
	/**
	 * When set, the next return to the build phase keeps the camera where it is instead of flying
	 * back to the saved view, and the flag is cleared.
	 */
	public boolean skipCameraReset = false;
	/**
	 * Camera position and zoom saved when a run starts and restored when it is stopped.
	 */
	float savedCamX = 0.0F;
	float savedCamY = 0.0F;
	float savedZoom = 0.0F;
	/**
	 * Set when the user pans during a run, so render stops making the camera follow the ball;
	 * resetLevel clears it.
	 */
	boolean cameraDriven = false;
	/**
	 * Whether a failed run freezes the ball and shows an explosion at it.
	 */
	boolean stopBallOnFail = true;
	TextureRegion barRegion = FrameworkRegistry.gridBarRegion;
	TextureRegion pinRegion = FrameworkRegistry.gridPinRegion;
	/**
	 * Run outcome flags: allFruitsHit is set by onFruitHit, ballStopped by updateSleepState from
	 * ballLost or from the ball falling asleep; render reacts to them while phase is 1.
	 */
	boolean ballLost = false;
	boolean allFruitsHit = false;
	boolean ballStopped = false;
	/**
	 * Set once a gesture has panned or pinched; while set, the release is not treated as a tap on
	 * the world.
	 */
	boolean dragging = false;
	/**
	 * Physics advances only when more than frameMs has passed since the last step: 1000 / 60 = 16
	 * ms.
	 */
	public int targetFps = 60;
	public int frameMs = 1000 / targetFps;
	/**
	 * Passed to World.step as both the velocity and the position iteration count.
	 */
	public int velocityIterations = 20;
	/**
	 * Screen size in pixels, replaced by the activity's screen size in the constructor; toolbar
	 * layout and the camera frustum use it.
	 */
	int baseWidth = 480;
	int baseHeight = 320;
	int fallbackWidth = 400;
	int fallbackHeight = 240;
	/**
	 * True during the countdown between pressing play and releaseBall; only play and the zoom
	 * buttons work then.
	 */
	boolean starting = false;
	ToggleFlags unlocks = new ToggleFlags();
	/**
	 * Flips every 850 ms in toggleBlink; blinking buttons are drawn 1.2 times larger while it is
	 * set.
	 */
	boolean blinkOn = false;
	/**
	 * Side of the next nudge impulse; it flips on each call so hit items fall alternately left and
	 * right.
	 */
	boolean nudgeRight = false;
	int gearIndex = 1;
	/**
	 * False from a touch down until the next 25 ms auto-zoom tick; a release on a zoom button
	 * counts as a single zoom step only while the repeat has not begun.
	 */
	boolean zoomReady = true;
	/**
	 * Whether the current touch down landed on a toolbar button or a panel child.
	 */
	boolean toolTouched = false;
	/**
	 * Times of the last taps on each bar and motor tool; a tap within 250 ms on the already
	 * selected tool only refreshes its time.
	 */
	long lastSolidTap = System.currentTimeMillis();
	long lastRubberTap = System.currentTimeMillis();
	long lastRightTap = System.currentTimeMillis();
	long lastLeftTap = System.currentTimeMillis();
	long lastNeutralTap = System.currentTimeMillis();
	private long touchDownTime = System.currentTimeMillis();
	/**
	 * Editor item chosen for placement; 0 means grid mode, where editor taps toggle blocking of
	 * grid nodes.
	 */
	private int pendingToolId = 0;
	/**
	 * Editor delete tool: while set, a tap removes the item under the finger instead of placing
	 * one.
	 */
	private boolean deleteMode = false;
	private int pendingCoverType = -1;
	/**
	 * Editor screen that opened this play-test screen, or null; when set, the help button is left
	 * out and back returns to that editor.
	 */
	public LevelScreen parentLevel = null;
	/**
	 * Cover given to fruits placed in the editor, chosen from the fruits panel: 200, 201 or 202.
	 */
	private int coverToolId = 200;
	private Texture coverTexture = FrameworkRegistry.fruitsTexture;
	private TextureRegion coverRegion = FrameworkRegistry.coverNormalRegion;
	private boolean hideToolbar = false;
	/**
	 * Rings the editor may still place out of three: reduced by rings already in the level and by
	 * each placed ring, raised again when one is deleted.
	 */
	private int ringsLeft = 3;
	/**
	 * Gesture thresholds in pixels from the screen density; at 240 dpi they are 80, 120 and 24.
	 */
	private float dragThreshold = activity.dpi / 3.0F;
	private float panThreshold = activity.dpi / 2.0F;
	private float tapThreshold = activity.dpi / 10.0F;
	/**
	 * 10 for a story or play-test level, 11 for the editor.
	 */
	int mode;
	OrangeConstructionScreen controller;
	/**
	 * Time the level was entered; a restart copies it from the old screen, so the reported time
	 * spans every attempt.
	 */
	long levelStartTime;
	int worldIndex;
	int levelIndex;
	/**
	 * Midpoint of the two pinch fingers in screen pixels.
	 */
	private Vector2 pinchCenter;
	long blinkTime;
	/**
	 * Ball center at the last trail sample, in meters.
	 */
	Vector2 lastBallPos;
	UndoStack undoStack;
	/**
	 * Ball positions in pixels recorded during a run and drawn as dots; cleared when a run starts.
	 */
	ArrayList<Vector2> trail;
	/**
	 * Level phase as set in this class: 0 build, 1 run, 3 won, 4 lost; the queued end events set
	 * it back to 1 before leaving or restarting.
	 */
	int phase;
	/**
	 * The Camera2D and the sprite batch with room for 2500 sprites, under these names.
	 */
	Camera2D renderer;
	SpriteBatcher camera;
	/**
	 * Grid pieces indexed in quarter-cell steps, column then row, row 0 at the bottom; each pin
	 * overwrites its hub at the same index, so hubs are reached only through a pin's hub field.
	 */
	public PhysicsObject[][] bodyGrid;
	/**
	 * Every body this screen created, in creation order, with bodyCount as the number used;
	 * removed items stay in the array with a null body.
	 */
	int bodyCount;
	PhysicsObject[] bodies;
	/**
	 * Wall-clock times of the last physics step and the last trail sample, in milliseconds.
	 */
	long lastStepTime;
	long lastTrailTime;
	GL10 gl;
	/**
	 * Camera animator fed with timed moves; render advances it each frame.
	 */
	private CameraAnimator animatorHolder;
	Popups particles;
	/**
	 * Timed event list: render fires the first event once its delay has passed since the previous
	 * one fired, at most one per frame.
	 */
	EventQueue effectQueue;
	int buttonCount;
	private ToolButton[] buttons;
	/**
	 * Score, stars and text placement; the position is kept in screen units and turned into world
	 * units by updateCamera.
	 */
	Scoreboard scoreboard;
	int buttonMargin;
	private World world;
	CollisionHandler collisionHandler;

	/**
	 * Builds the whole screen. With a snapshot, that screen's construction, undo history and
	 * camera are copied and a run starts at once; without one, a story level loads its saved
	 * construction and the intro camera flight is queued. isSandbox selects the editor and
	 * parentLevel marks a play-test screen. An exception ends a stage quietly, and the finally
	 * still hides loading and clears constructing.
	 */
	public LevelScreen(Game game, int worldNum, int levelNum, OrangeConstructionScreen controller, LevelScreen snapshot,
			boolean isSandbox, LevelScreen parentLevel) {
		super(game);
		try {
			if (isSandbox) {
				mode = 11;
			} else {
				mode = 10;
			}
			this.parentLevel = parentLevel;
			constructing = true;
			this.controller = controller;
			// Registered on the controller first, so menus and queued events reach this screen
			// through controller.levelScreen.
			this.controller.levelScreen = this;
			try {
				// Only a fresh entry records a page view, starts the level timer and shows
				// loading; a restart keeps the old start time through restoreFromSnapshot.
				if (snapshot == null) {
					if (mode == 11) {
						activity.tracker.trackPageView("/form_Jogo_SandBox" + LevelData.levelCode(worldNum, levelNum));
					} else {
						activity.tracker.trackPageView("/form_Jogo_" + LevelData.levelCode(worldNum, levelNum));
					}
					levelStartTime = System.currentTimeMillis();
					activity.showLoading();
				}
				LevelData.applySoundMode(2);
				baseWidth = activity.screenWidth;
				baseHeight = activity.screenHeight;
				worldIndex = worldNum;
				levelIndex = levelNum;
				// The editor never becomes the remembered last level.
				if (mode != 11) {
					GameSettings.lastWorld = worldIndex;
					GameSettings.lastLevel = levelIndex;
				}
			} catch (Exception e) {
				// Returning here skips every later stage, but the outer finally still runs.
				return;
			}
			try {
				pinchCenter = new Vector2();
				toolTouched = false;
				blinkTime = System.currentTimeMillis();
				starting = false;
				stopBallOnFail = true;
				lastBallPos = new Vector2();
				// The animations are shared statics, so they are rewound before new bodies start
				// using them.
				resetAnimations();
				undoStack = new UndoStack(this);
				trail = new ArrayList<>();
				phase = 0;
				renderer = new Camera2D(graphics, baseWidth, baseHeight);
				camera = new SpriteBatcher(graphics, 2500);
				ballLost = false;
				allFruitsHit = false;
				ballStopped = false;
				bodyGrid = new PhysicsObject[100][100];
				bodyCount = 0;
				bodies = new PhysicsObject[2500];
				lastStepTime = System.currentTimeMillis();
				lastTrailTime = lastStepTime;
				gl = graphics.getGL();
				animatorHolder = new CameraAnimator(renderer);
				animatorHolder.screen = this;
				particles = new Popups(gl, camera);
				ready = false;
				effectQueue = new EventQueue(particles, animatorHolder, this);
			} catch (Exception e) {
			}
			try {
				// A play-test screen has no help button, so its toolbar has ten entries;
				// buttons[10] is filled only when parentLevel is null.
				if (this.parentLevel != null) {
					buttonCount = 10;
				} else {
					buttonCount = 11;
				}
				buttons = new ToolButton[buttonCount];
				if (mode == 10) {
					buttons[0] = new ToolButton(toolBounds(1, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.playRegion, 0);
					// The play button is 10 pixels larger each way and 5 pixels further right than
					// its slot, for both drawing and hit tests.
					buttons[0].drawBounds.height = buttons[0].drawBounds.height + 10.0F;
					buttons[0].drawBounds.width = buttons[0].drawBounds.width + 10.0F;
					buttons[0].bounds.height = buttons[0].bounds.height + 10.0F;
					buttons[0].bounds.width = buttons[0].bounds.width + 10.0F;
					buttons[0].drawBounds.lowerLeft.x = buttons[0].drawBounds.lowerLeft.x + 5.0F;
					buttons[0].bounds.lowerLeft.x = buttons[0].bounds.lowerLeft.x + 5.0F;
					buttons[1] = new ToolButton(toolBounds(2, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.solidBarButtonRegion, 10);
					buttons[2] = new ToolButton(toolBounds(3, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.rubberBarButtonRegion, 20);
					buttons[3] = new ToolButton(toolBounds(4, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.rightMotorButtonRegion, 50);
					buttons[4] = new ToolButton(toolBounds(5, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.leftMotorButtonRegion, 60);
					buttons[5] = new ToolButton(toolBounds(6, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.neutralMotorButtonRegion, 70);
					buttons[6] = new ToolButton(toolBounds(12, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.undoButtonRegion, 3);
					buttons[7] = new ToolButton(toolBounds(13, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.zoomOutButtonRegion, 2);
					buttons[8] = new ToolButton(toolBounds(14, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.zoomInButtonRegion, 1);
					buttons[9] = new ToolButton(toolBounds(15, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.optionsButtonRegion, 80);
					if (this.parentLevel == null) {
						buttons[10] = new ToolButton(toolBounds(11, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.helpButtonRegion, 81);
					}
				} else if (mode == 11) {
					// Editor toolbar: play-test, fruits, birds, delete, terrain, rings and grid,
					// plus the shared undo, zoom and options buttons. The fruits, birds and
					// terrain buttons carry children shown in a panel when expanded.
					buttons[0] = new ToolButton(toolBounds(1, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.sandboxPlayRegion, 95);
					buttons[0].drawBounds.height = buttons[0].drawBounds.height + 10.0F;
					buttons[0].drawBounds.width = buttons[0].drawBounds.width + 10.0F;
					buttons[0].bounds.height = buttons[0].bounds.height + 10.0F;
					buttons[0].bounds.width = buttons[0].bounds.width + 10.0F;
					buttons[0].drawBounds.lowerLeft.x = buttons[0].drawBounds.lowerLeft.x + 5.0F;
					buttons[0].bounds.lowerLeft.x = buttons[0].bounds.lowerLeft.x + 5.0F;
					buttons[1] = new ToolButton(toolBounds(3, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.fruitsButtonRegion, 92);
					buttons[1].children = new ArrayList<>();
					// Children use toolBounds columns 1 to 3, to the right of the panel button,
					// and rows going down; the fruits panel has nine children, the last three
					// being covers.
					buttons[1].children.add(new ToolButton(toolBounds(3, 1, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType19Region, 19));
					buttons[1].children.add(new ToolButton(toolBounds(3, 2, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType7Region, 7));
					buttons[1].children.add(new ToolButton(toolBounds(3, 3, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType31Region, 31));
					buttons[1].children.add(new ToolButton(toolBounds(3, 1, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType34Region, 34));
					buttons[1].children.add(new ToolButton(toolBounds(3, 2, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType37Region, 37));
					buttons[1].children.add(new ToolButton(toolBounds(3, 3, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.fruitType40Region, 40));
					buttons[1].children.add(new ToolButton(toolBounds(3, 1, 2), FrameworkRegistry.fruitsTexture, FrameworkRegistry.coverNormalRegion, 200));
					buttons[1].children.add(new ToolButton(toolBounds(3, 2, 2), FrameworkRegistry.fruitsTexture, FrameworkRegistry.coverLooseRegion, 201));
					buttons[1].children.add(new ToolButton(toolBounds(3, 3, 2), FrameworkRegistry.fruitsTexture, FrameworkRegistry.coverPowerRegion, 202));
					buttons[2] = new ToolButton(toolBounds(4, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.birdsButtonRegion, 91);
					buttons[2].children = new ArrayList<>();
					buttons[2].children.add(new ToolButton(toolBounds(4, 1, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType50Region, 50));
					buttons[2].children.add(new ToolButton(toolBounds(4, 2, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType53Region, 53));
					buttons[2].children.add(new ToolButton(toolBounds(4, 3, 0), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType59Region, 59));
					buttons[2].children.add(new ToolButton(toolBounds(4, 1, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType56Region, 56));
					buttons[2].children.add(new ToolButton(toolBounds(4, 2, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType65Region, 65));
					buttons[2].children.add(new ToolButton(toolBounds(4, 3, 1), FrameworkRegistry.fruitsTexture, FrameworkRegistry.birdType62Region, 62));
					buttons[3] = new ToolButton(toolBounds(20, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.deleteButtonRegion, 89);
					buttons[4] = new ToolButton(toolBounds(5, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.terrainButtonRegion, 93);
					buttons[4].style = 1;
					buttons[4].children = new ArrayList<>();
					// Terrain children use row -1, one slot above the terrain button, and row 0
					// beside it.
					buttons[4].children.add(new ToolButton(toolBounds(5, 1, -1), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain20100Region, 20100));
					buttons[4].children.add(new ToolButton(toolBounds(5, 2, -1), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain20110Region, 20110));
					buttons[4].children.add(new ToolButton(toolBounds(5, 3, -1), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain21000Region, 21000));
					buttons[4].children.add(new ToolButton(toolBounds(5, 1, 0), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain20101Region, 20101));
					buttons[4].children.add(new ToolButton(toolBounds(5, 2, 0), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain20111Region, 20111));
					buttons[4].children.add(new ToolButton(toolBounds(5, 3, 0), FrameworkRegistry.terrainTexture, FrameworkRegistry.terrain21001Region, 21001));
					buttons[5] = new ToolButton(toolBounds(6, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.ringsButtonRegion, 94);
					buttons[6] = new ToolButton(toolBounds(12, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.undoButtonRegion, 3);
					buttons[7] = new ToolButton(toolBounds(13, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.zoomOutButtonRegion, 2);
					buttons[8] = new ToolButton(toolBounds(14, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.zoomInButtonRegion, 1);
					buttons[9] = new ToolButton(toolBounds(15, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.optionsButtonRegion, 80);
					buttons[10] = new ToolButton(toolBounds(2, 0, 0), FrameworkRegistry.itemsTexture, FrameworkRegistry.gridButtonRegion, 96);
				}
				scoreboard = new Scoreboard(this);
				// With a 320-pixel screen height the margin is 8, so on a 480-wide screen the
				// score sits at x 480 - 192 = 288 and y 320 - 16 = 304, in screen units.
				buttonMargin = baseHeight / 40;
				scoreboard.baseX = baseWidth - buttonMargin * 24;
				scoreboard.baseY = baseHeight - buttonMargin * 2;
				scoreboard.baseTextWidth = 30.0F;
				scoreboard.baseTextHeight = 30.0F;
				scoreboard.glyphSize = 46;
			} catch (Exception e) {
				return;
			}
			try {
				LevelData.loadSpecs();
				// Gravity of 9.8 m/s² downward; bodies are allowed to sleep.
				world = new World(new Vector2(0.0F, -9.8F), true);
				world.setContinuousPhysics(true);
				collisionHandler = new CollisionHandler(this);
				world.setContactListener(collisionHandler);
				// buildLevel must come before blockCoveredNodes and the snapshot or file restore,
				// which look bodies up by grid index.
				buildLevel(worldIndex, levelIndex);
				// Larger side in cells, one more when rows are not fewer than columns: 8 by 5
				// gives 8, 5 by 5 gives 6. It scales the intro zoom.
				int worldSize = 0;
				if (gridCols > gridRows) {
					worldSize = gridCols;
				}
				if (gridRows >= gridCols) {
					worldSize = gridRows + 1;
				}
				blockCoveredNodes();
				if (snapshot != null) {
					// togglePlayMode further down starts the run while constructing is still set.
					restoreFromSnapshot(snapshot);
				} else {
					if (mode != 11) {
						// Restore the bars placed in an earlier attempt of this level
						String fileName = levelFileName() + "grv" + Integer.toString(0);
						try {
							String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
									+ "orangeconstructions" + File.separator;
							FileInputStream stream = new FileInputStream(dir + fileName);
							try {
								ObjectInputStream in = new ObjectInputStream(stream);
								try {
									Object saved = in.readObject();
									if (saved instanceof SavedData) {
										restoreSave((SavedData) saved);
									}
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
							} finally {
								stream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Queues three camera moves: an overview centered on the world, a slight zoom
					// change 1000 ms later, then a move near the ball.
					animatorHolder.moveTo(worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2 + cellSize * 0.75F,
							0.35F * worldSize, 0, 0);
					animatorHolder.moveTo(worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2 + cellSize * 0.75F,
							0.34F * worldSize, 1000, 0);
					// The ball target is 1.1 cells right of and 1.2 cells below the ball; zoom 1.2
					// is used when isInsideBounds accepts it, otherwise 1.1.
					if (isInsideBounds(LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + (int) ((float) cellSize * 1.1),
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y) - (int) ((float) cellSize * 1.2), 1.2F)) {
						animatorHolder.moveTo(LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + (int) ((float) cellSize * 1.1),
								LevelData.metersToPixels(playerBall.body.getWorldCenter().y) - (int) ((float) cellSize * 1.2), 1.2F, 600, 0);
					} else {
						animatorHolder.moveTo(LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + (int) ((float) cellSize * 1.1),
								LevelData.metersToPixels(playerBall.body.getWorldCenter().y) - (int) ((float) cellSize * 1.2), 1.1F, 600, 0);
					}
					showIntro();
				}
			} catch (Exception e) {
			}
			try {
				initHintBoxes();
				if (mode == 11) {
					// Rings already in the level count against the editor's limit of three.
					ringsLeft -= countRings();
				}
				// constructing is still true here, so this starts the countdown instead of
				// restarting again.
				if (snapshot != null) {
					togglePlayMode();
				}
			} catch (Exception e) {
			}
		} finally {
			// A restart's loading overlay is hidden by the old screen's togglePlayMode instead.
			if (snapshot == null) {
				activity.hideLoading();
			}
			constructing = false;
		}
	}

	private static float distanceBetween(TouchEvent first, TouchEvent second) {
		float dx = first.x - second.x;
		float dy = first.y - second.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Returns a button rectangle in screen pixels for a slot. Slots 1 to 6 form the left column
	 * from the top down, 7 to 15 the bottom row from left to right, 16 to 20 the right column from
	 * the bottom up; column shifts right by a tenth of the screen width and row shifts down by a
	 * sixth of its height. At 480 by 320: margin 8, size 45, slot 1 at (24, 289), slot 12 at (312,
	 * 24).
	 */
	private Rectangle toolBounds(int slot, int column, int row) {
		int y = 0;
		// Also refreshes buttonMargin and toolSize as a side effect.
		buttonMargin = baseHeight / 40;
		int size = baseHeight / 6 - buttonMargin;
		toolSize = size;
		int x;
		switch (slot) {
			case 1: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (5 - row) + buttonMargin * 3;
				break;
			}
			case 2: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (4 - row) + buttonMargin * 3;
				break;
			}
			case 3: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (3 - row) + buttonMargin * 3;
				break;
			}
			case 4: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (2 - row) + buttonMargin * 3;
				break;
			}
			case 5: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (1 - row) + buttonMargin * 3;
				break;
			}
			case 6: {
				int offset = baseWidth / 10 * (column + 0);
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * (0 - row) + buttonMargin * 3;
				break;
			}
			case 7: {
				int offset = baseWidth / 10 * 1;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 8: {
				int offset = baseWidth / 10 * 2;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 9: {
				int offset = baseWidth / 10 * 3;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 10: {
				int offset = baseWidth / 10 * 4;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 11: {
				int offset = baseWidth / 10 * 5;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 12: {
				int offset = baseWidth / 10 * 6;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 13: {
				int offset = baseWidth / 10 * 7;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 14: {
				int offset = baseWidth / 10 * 8;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 15: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = buttonMargin * 3;
				break;
			}
			case 16: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * 1 + buttonMargin * 3;
				break;
			}
			case 17: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * 2 + buttonMargin * 3;
				break;
			}
			case 18: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * 3 + buttonMargin * 3;
				break;
			}
			case 19: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * 4 + buttonMargin * 3;
				break;
			}
			case 20: {
				int offset = baseWidth / 10 * 9;
				x = buttonMargin * 3 + offset;
				y = baseHeight / 6 * 5 + buttonMargin * 3;
				break;
			}
			default:
				// Unknown slots land at the screen origin.
				x = 0;
				break;
		}
		return new Rectangle(x, y, size, size);
	}

	// Type -10 means every body
	private void setAnimationTimeForType(int type, float time) {
		// Gives every body of one type, or every body when the type is -10, the same animation
		// clock, so bodies sharing an animation show the same frame.
		for (int i = 0; i < bodyCount; i++) {
			if (bodies[i].type == type || type == -10) {
				bodies[i].animationTime = time;
			}
		}
	}

	/**
	 * Reads the level list and turns each entry into bodies, then adds the ball. The header entry
	 * (type 0) has to come before the others, since it sets cellSize, worldHeight and maxRow,
	 * which every other entry's position uses.
	 */
	private void buildLevel(int worldNum, int levelNum) {
		try {
			LevelList loader = new LevelList(worldNum, levelNum, activity, controller);
			if (loader.count > 0) {
				loader.index = 0;
				while (loader.index < loader.count) {
					ItemDef entry = (ItemDef) loader.items.get(loader.index);
					LevelDefinition spec = LevelData.getSpec(entry.type);
					LevelDefinition coverSpec = null;
					// Fruits without an explicit cover get cover 200; an entry with a cover type
					// uses it whatever the item type.
					if (entry.coverType == -1 && entry.type > 2 && entry.type < 43) {
						coverSpec = LevelData.getSpec(200);
					} else if (entry.coverType != -1) {
						coverSpec = LevelData.getSpec(entry.coverType);
					}
					if (entry.type == 20000) {
						// Blocked grid node
						if (bodyGrid[entry.x][maxRow - entry.y] != null) {
							// Level files count rows from the top and bodyGrid from the bottom,
							// hence maxRow minus the row. A node marked 20000 is blocked together
							// with the hub under its pin.
							bodyGrid[entry.x][maxRow - entry.y].blocked = true;
							if (bodyGrid[entry.x][maxRow - entry.y].hub != null) {
								bodyGrid[entry.x][maxRow - entry.y].hub.blocked = true;
							}
						}
					} else {
						placeLevelEntry(entry, spec, coverSpec);
					}
					if (loader.index < loader.count) {
						loader.index++;
					}
				}
			}
			// The ball is created static at (toolSize, worldHeight + toolSize) with a radius of 20
			// pixels, then takes its animations from spec 1.
			LevelDefinition ballSpec = LevelData.getSpec(1);
			BodyType type = BodyType.StaticBody;
			int ballX = toolSize;
			int height = worldHeight;
			addCircleBody(type, 1, ballX, toolSize + height, 0.5235988F, 20, 2.0F, 0.5F, 0.01F, FrameworkRegistry.ballRegion,
					FrameworkRegistry.fruitsTexture, null, null);
			playerBall = bodies[bodyCount - 1];
			playerBall.animation = ballSpec.animation;
			playerBall.idleAnimation = ballSpec.idleAnimation;
			playerBall.failAnimation = ballSpec.failAnimation;
			playerBall.winAnimation = ballSpec.winAnimation;
			playerBall.sleepAnimation = ballSpec.sleepAnimation;
			playerBall.animationTime = 0.0F;
		} catch (Exception e) {
		}
	}

	/**
	 * Creates one box body and appends it to bodies. Position and size are in pixels and converted
	 * to meters, the angle is in degrees. gridX and gridY are estimated from the pixel position
	 * with rows counted from the top; grid pieces overwrite them afterwards.
	 */
	private void addBoxBody(int type, BodyType bodyType, int x, int y, float width, float height, float angle,
			float density, float friction, float restitution, Texture texture, TextureRegion region) {
		try {
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = bodyType;
			bodyDef.position.set(LevelData.pixelsToMeters(x), LevelData.pixelsToMeters(y));
			bodyDef.angle = (float) (angle * Math.PI / 180.0);
			lastBody = world.createBody(bodyDef);
			PolygonShape box = new PolygonShape();
			// setAsBox takes half extents; each half is cut to whole pixels first, so a 15-pixel
			// thickness becomes 7 pixels on each side.
			box.setAsBox(LevelData.pixelsToMeters((int) (width / 2.0F)), LevelData.pixelsToMeters((int) (height / 2.0F)));
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = box;
			fixtureDef.density = density;
			fixtureDef.friction = friction;
			fixtureDef.restitution = restitution;
			lastBody.createFixture(fixtureDef);
			bodyCount++;
			// The body's user data points back to its object, which collision callbacks use to
			// find types and covers.
			bodies[bodyCount - 1] = new PhysicsObject(lastBody, type, texture, region, width, height);
			bodies[bodyCount - 1].index = bodyCount - 1;
			bodies[bodyCount - 1].body.setUserData(bodies[bodyCount - 1]);
			// The grid step is cellSize / 4, 25 pixels; x 200 gives gridX 8.
			bodies[bodyCount - 1].gridX = x / (cellSize / 4);
			bodies[bodyCount - 1].gridY = maxRow - y / (cellSize / 4);
		} catch (Exception e) {
		}
	}

	/**
	 * Creates one circle body from a pixel position and radius, appends it, records its rest
	 * position, and copies animations and cover art from the given specs when they are present.
	 */
	private void addCircleBody(BodyType bodyType, int type, int x, int y, float angle, int radius, float density,
			float friction, float restitution, TextureRegion region, Texture texture, LevelDefinition spec, LevelDefinition coverSpec) {
		try {
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = bodyType;
			bodyDef.position.set(LevelData.pixelsToMeters(x), LevelData.pixelsToMeters(y));
			bodyDef.angle = (float) (angle * Math.PI / 180.0);
			// Moving circles use continuous collision (bullet), so the fast ball and falling items
			// are tested against thin bars between steps.
			if (bodyType == BodyType.DynamicBody) {
				bodyDef.bullet = true;
			}
			Body body = world.createBody(bodyDef);
			CircleShape shape = new CircleShape();
			shape.setRadius(LevelData.pixelsToMeters(radius));
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			fixtureDef.density = density;
			fixtureDef.friction = friction;
			fixtureDef.restitution = restitution;
			// Rings, fruits and birds only report contacts unless covered with a loose cover
			if (type == 2000 || type > 1 && type < 45 || type > 49 && type < 68) {
				// Sensors report contacts without pushing the ball. Only a loose cover (201)
				// leaves these items solid; no cover, or any other cover, makes them sensors.
				if (coverSpec == null) {
					fixtureDef.isSensor = true;
				}
				if (coverSpec != null && coverSpec.id != 201) {
					fixtureDef.isSensor = true;
				}
			}
			body.createFixture(fixtureDef);
			bodyCount++;
			bodies[bodyCount - 1] = new PhysicsObject(body, type, texture, region, radius * 2, 0.0F);
			bodies[bodyCount - 1].index = bodyCount - 1;
			// resetLevel puts the body back here after a run.
			bodies[bodyCount - 1].restPosition = new Vector2(body.getWorldCenter().x, body.getWorldCenter().y);
			bodies[bodyCount - 1].body.setUserData(bodies[bodyCount - 1]);
			bodies[bodyCount - 1].gridX = x / (cellSize / 4);
			bodies[bodyCount - 1].gridY = maxRow - y / (cellSize / 4);
			if (spec != null) {
				bodies[bodyCount - 1].animation = spec.animation;
				bodies[bodyCount - 1].idleAnimation = spec.idleAnimation;
				bodies[bodyCount - 1].failAnimation = spec.failAnimation;
				bodies[bodyCount - 1].winAnimation = spec.winAnimation;
				bodies[bodyCount - 1].sleepAnimation = spec.sleepAnimation;
				bodies[bodyCount - 1].animationTime = 0.0F;
			}
			// The cover art is drawn over the item while it is static; coverType also selects the
			// reaction in onFruitHit.
			if (coverSpec != null && coverSpec.region != null) {
				bodies[bodyCount - 1].overlayRegion = coverSpec.region;
				bodies[bodyCount - 1].coverType = coverSpec.id;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds the bodies for one level entry: type 0 builds the grid and walls, other types become
	 * circles when their spec height is -1 and boxes otherwise. Positions are quarter-cell indexes
	 * with rows counted from the top.
	 */
	private void placeLevelEntry(ItemDef entry, LevelDefinition spec, LevelDefinition coverSpec) {
		try {
			if (entry.type == 0) {
				// Level header: builds the grid of bars, pins and the world walls
				int cols = entry.x;
				int rows = entry.y;
				try {
					// Layout with cellSize 100 and thickness 15: horizontal bars on cell edges,
					// vertical bars between them, two sets of diagonal half bars on quarter
					// points, then a pin on a static hub at every corner and cell center. Every
					// piece starts disabled and inactive until the player switches it on.
					gridCols = cols;
					gridRows = rows;
					cellSize = 100;
					worldWidth = cols * cellSize;
					worldHeight = cellSize * rows;
					int thickness = (int) (cellSize * 0.15F);
					// Start of the grid range used by taps, resets and grid drawing.
					userBodyStart = bodyCount;
					int x = cellSize / 2;
					int y = 0;
					int gridX = 2;
					// Horizontal bars: centers at x = 50, 150, ... and y = 0, 100, ..., grid (2 +
					// 4i, 4j); a 5 by 4 cell level gets 5 by 5 of them.
					while (x < worldWidth) {
						int gridY = 0;
						while (y <= worldHeight) {
							addBoxBody(100, BodyType.StaticBody, x, y, cellSize - thickness, thickness, 0.0F, 1.0F, 0.5F, 0.01F,
									FrameworkRegistry.itemsTexture, barRegion);
							// Grid pieces exist from the start but take no part in physics until
							// switched on.
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							bodyGrid[gridX][gridY] = bodies[bodyCount - 1];
							bodies[bodyCount - 1].gridX = gridX;
							bodies[bodyCount - 1].gridY = gridY;
							// Rest pose, used by updateWeldsAround to put a bar back after a run.
							bodies[bodyCount - 1].restPosition = bodies[bodyCount - 1].body.getWorldCenter().cpy();
							bodies[bodyCount - 1].restAngle = bodies[bodyCount - 1].body.getAngle();
							// lockedRegion is the art drawn while the piece is disabled.
							bodies[bodyCount - 1].lockedRegion = barRegion;
							y += cellSize;
							gridY += 4;
						}
						y = 0;
						x += cellSize;
						gridX += 4;
					}
					int vx = 0;
					int vGridX = 0;
					// Vertical bars, turned 90 degrees: centers at x = 0, 100, ... and y = 50,
					// 150, ..., grid (4i, 2 + 4j).
					while (vx <= worldWidth) {
						int vy = cellSize / 2;
						int vGridY = 2;
						while (vy < worldHeight) {
							addBoxBody(100, BodyType.StaticBody, vx, vy, cellSize - thickness, thickness, 90.0F, 1.0F, 0.5F, 0.01F,
									FrameworkRegistry.itemsTexture, barRegion);
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							bodyGrid[vGridX][vGridY] = bodies[bodyCount - 1];
							bodies[bodyCount - 1].gridX = vGridX;
							bodies[bodyCount - 1].gridY = vGridY;
							bodies[bodyCount - 1].restPosition = bodies[bodyCount - 1].body.getWorldCenter().cpy();
							bodies[bodyCount - 1].restAngle = bodies[bodyCount - 1].body.getAngle();
							bodies[bodyCount - 1].lockedRegion = barRegion;
							vy += cellSize;
							vGridY += 4;
						}
						vx += cellSize;
						vGridX += 4;
					}
					int dx = cellSize / 4;
					int dGridX = 1;
					int odd = 0;
					// 45-degree half bars every 50 pixels in x; odd alternates the first y between
					// 25 and 75, so their grid rows run 1, 5, 9 ... or 3, 7, 11 ....
					while (dx < worldWidth) {
						int dy = cellSize / 2 + cellSize / 2 * odd - cellSize / 4;
						int dGridY = odd * 2 + 1;
						while (dy < worldHeight) {
							addBoxBody(100, BodyType.StaticBody, dx, dy, cellSize / 2, thickness, 45.0F, 1.0F, 0.5F, 0.01F,
									FrameworkRegistry.itemsTexture, barRegion);
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							bodyGrid[dGridX][dGridY] = bodies[bodyCount - 1];
							bodies[bodyCount - 1].gridX = dGridX;
							bodies[bodyCount - 1].gridY = dGridY;
							bodies[bodyCount - 1].restPosition = bodies[bodyCount - 1].body.getWorldCenter().cpy();
							bodies[bodyCount - 1].restAngle = bodies[bodyCount - 1].body.getAngle();
							bodies[bodyCount - 1].lockedRegion = barRegion;
							dy += cellSize;
							dGridY += 4;
						}
						dx += cellSize / 2;
						dGridX += 2;
						odd = odd == 0 ? 1 : 0;
					}
					int ax = cellSize / 4;
					int aGridX = 1;
					int altOdd = 1;
					// 135-degree half bars at the same x steps with the opposite parity, so each
					// quarter cell also gets the other diagonal.
					while (ax < worldWidth) {
						int ay = cellSize / 2 + cellSize / 2 * altOdd - cellSize / 4;
						int aGridY = altOdd * 2 + 1;
						while (ay < worldHeight) {
							addBoxBody(100, BodyType.StaticBody, ax, ay, cellSize / 2, thickness, 135.0F, 1.0F, 0.5F, 2.11F,
									FrameworkRegistry.itemsTexture, barRegion);
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							bodyGrid[aGridX][aGridY] = bodies[bodyCount - 1];
							bodies[bodyCount - 1].gridX = aGridX;
							bodies[bodyCount - 1].gridY = aGridY;
							bodies[bodyCount - 1].restPosition = bodies[bodyCount - 1].body.getWorldCenter().cpy();
							bodies[bodyCount - 1].restAngle = bodies[bodyCount - 1].body.getAngle();
							bodies[bodyCount - 1].lockedRegion = barRegion;
							ay += cellSize;
							aGridY += 4;
						}
						ax += cellSize / 2;
						aGridX += 2;
						altOdd = altOdd == 0 ? 1 : 0;
					}
					// Reset and then raised to the largest pin index, since pins reach the outer
					// edges: 5 by 4 cells gives 20 and 16.
					maxColumn = 0;
					maxRow = 0;
					int px = 0;
					int pGridX = 0;
					int pOdd = 0;
					while (px <= worldWidth) {
						int py = cellSize / 2 * pOdd;
						int pGridY = pOdd * 2;
						while (py <= worldHeight) {
							// Static hub box, half the thickness wide, that anchors the pin
							// created next at the same point.
							addBoxBody(150, BodyType.StaticBody, px, py, thickness / 2, thickness / 2, 0.0F, 3.0F, 0.5F, 0.01F,
									FrameworkRegistry.itemsTexture, null);
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							bodies[bodyCount - 1].lockedRegion = null;
							// The pin is a dynamic circle with the thickness as radius, on the
							// same spot; it is type 109 until the player changes it.
							addCircleBody(BodyType.DynamicBody, 109, px, py, 0.5235988F, thickness, 2.0F, 0.5F, 0.01F,
									FrameworkRegistry.pinRegion, FrameworkRegistry.itemsTexture, null, null);
							bodies[bodyCount - 1].disabled = true;
							bodies[bodyCount - 1].body.setActive(false);
							// The pin takes the grid slot; its hub stays reachable through the hub
							// field.
							bodyGrid[pGridX][pGridY] = bodies[bodyCount - 1];
							if (pGridX > maxColumn) {
								maxColumn = pGridX;
							}
							if (pGridY > maxRow) {
								maxRow = pGridY;
							}
							bodies[bodyCount - 1].gridX = pGridX;
							bodies[bodyCount - 1].gridY = pGridY;
							bodies[bodyCount - 1].hub = bodies[bodyCount - 2];
							bodies[bodyCount - 1].lockedRegion = pinRegion;
							// Pin turns around its static hub
							RevoluteJointDef jointDef = new RevoluteJointDef();
							// The revolute joint lets the pin turn around the hub center; its
							// motor is enabled but with zero torque, so it drives nothing until
							// setPieceType applies a motor spec.
							jointDef.initialize(bodies[bodyCount - 2].body, bodies[bodyCount - 1].body,
									bodies[bodyCount - 2].body.getWorldCenter());
							jointDef.maxMotorTorque = 0.0F;
							jointDef.motorSpeed = 0.0F;
							jointDef.enableMotor = true;
							bodies[bodyCount - 1].motorJoint = (RevoluteJoint) world.createJoint(jointDef);
							py += cellSize;
							pGridY += 4;
						}
						px += cellSize / 2;
						pGridX += 2;
						pOdd = pOdd == 0 ? 1 : 0;
					}
					// Walls from specs 10000 to 10003: side walls 200 pixels outside the world,
					// floor 150 below it, ceiling 1100 above. For worldHeight 400 the side walls
					// are 1600 tall, centered at y 675.
					LevelDefinition rightSpec = LevelData.getSpec(10003);
					addBoxBody(10003, BodyType.StaticBody, worldWidth + 200, (worldHeight + 1250) / 2 - 150, 60.0F,
							worldHeight + 1200, 0.0F, rightSpec.density, rightSpec.friction, rightSpec.restitution,
							FrameworkRegistry.itemsTexture, FrameworkRegistry.sideWallRegion);
					rightWall = bodies[bodyCount - 1];
					LevelDefinition leftSpec = LevelData.getSpec(10002);
					addBoxBody(10002, BodyType.StaticBody, -200, (worldHeight + 1250) / 2 - 150, 60.0F, worldHeight + 1200,
							0.0F, leftSpec.density, leftSpec.friction, leftSpec.restitution, FrameworkRegistry.itemsTexture,
							FrameworkRegistry.sideWallRegion);
					leftWall = bodies[bodyCount - 1];
					LevelDefinition floorSpec = LevelData.getSpec(10001);
					addBoxBody(10001, BodyType.StaticBody, worldWidth / 2, -150, worldWidth + 400, 60.0F, 0.0F,
							floorSpec.density, floorSpec.friction, floorSpec.restitution, FrameworkRegistry.itemsTexture,
							FrameworkRegistry.floorRegion);
					bottomWall = bodies[bodyCount - 1];
					LevelDefinition ceilingSpec = LevelData.getSpec(10000);
					addBoxBody(10000, BodyType.StaticBody, worldWidth / 2, worldHeight + 1100, worldWidth + 400, 60.0F, 0.0F,
							ceilingSpec.density, ceilingSpec.friction, ceilingSpec.restitution, FrameworkRegistry.itemsTexture,
							FrameworkRegistry.ceilingRegion);
					topWall = bodies[bodyCount - 1];
					// The range ends after the walls, so the walls fall inside
					// userBodyStart..userBodyEnd too.
					userBodyEnd = bodyCount;
				} catch (Exception e) {
				}
				levelTitle = entry.title;
				// Bodies added after this index come from later level entries or from the editor.
				levelBodyStart = bodyCount;
			} else if (spec.width > 0) {
				if (spec.height == -1) {
					// Circles of types 5 to 60 and 2000 to 2099 stay static until hit; other
					// circles are dynamic from the start.
					if (entry.type > 4 && entry.type < 61 || entry.type >= 2000 && entry.type < 2100) {
						BodyType type = BodyType.StaticBody;
						int entryType = entry.type;
						int gridX = entry.x;
						// Position: x = 25 × column, y = worldHeight - 25 × row; with worldHeight
						// 400, entry (8, 4) lands at (200, 300).
						addCircleBody(type, entryType, cellSize / 4 * gridX, worldHeight - entry.y * (cellSize / 4), 0.0F,
								spec.width, spec.density, spec.friction, spec.restitution, spec.region, spec.texture, spec,
								coverSpec);
					} else {
						BodyType type = BodyType.DynamicBody;
						int entryType = entry.type;
						int gridX = entry.x;
						addCircleBody(type, entryType, cellSize / 4 * gridX, worldHeight - entry.y * (cellSize / 4), 0.0F,
								spec.width, spec.density, spec.friction, spec.restitution, spec.region, spec.texture, spec,
								coverSpec);
					}
				} else if (entry.type > 999) {
					// Boxes with types above 999 are static; lower box types are dynamic.
					int entryType = entry.type;
					BodyType type = BodyType.StaticBody;
					int gridX = entry.x;
					addBoxBody(entryType, type, cellSize / 4 * gridX, worldHeight - entry.y * (cellSize / 4), spec.width,
							spec.height, 0.0F, spec.density, spec.friction, spec.restitution, spec.texture, spec.region);
				} else {
					int entryType = entry.type;
					BodyType type = BodyType.DynamicBody;
					int gridX = entry.x;
					addBoxBody(entryType, type, cellSize / 4 * gridX, worldHeight - entry.y * (cellSize / 4), spec.width,
							spec.height, 0.0F, spec.density, spec.friction, spec.restitution, spec.texture, spec.region);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Switches a bar on or off, or changes its material. Without keepState, a disabled piece, or
	 * one already of the requested type, flips its disabled flag; an enabled piece of another type
	 * stays on and only changes type. Tapping a solid bar (100) with the solid brush turns it off,
	 * with the rubber brush (103) turns it rubber. An enabled piece takes the spec's art, density,
	 * friction and restitution.
	 */
	static void setPieceFixtureType(PhysicsObject piece, Fixture fixture, int type, boolean keepState) {
		boolean enabled = true;
		if (!keepState && (piece.type == type || piece.disabled)) {
			piece.disabled = !piece.disabled;
		}
		// Active only while enabled; a hub, when present, follows its piece.
		piece.body.setActive(piece.disabled ? false : enabled);
		if (piece.hub != null) {
			piece.hub.disabled = piece.disabled;
			piece.hub.body.setActive(piece.body.isActive());
		}
		if (!piece.disabled) {
			piece.type = type;
			piece.texture = LevelData.getSpec(type).texture;
			piece.region = LevelData.getSpec(type).region;
			fixture.setDensity(LevelData.getSpec(type).density);
			fixture.setFriction(LevelData.getSpec(type).friction);
			fixture.setRestitution(LevelData.getSpec(type).restitution);
			// Mass data is recomputed because the density may have changed.
			piece.body.resetMassData();
		}
	}

	// Welds an active pin to its neighbouring bars, or puts the neighbours back in place when it is switched off
	private void updateWeldsAround(PhysicsObject piece, boolean force) {
		// The pin's own activity decides the direction: an active pin welds its neighbour bars, an
		// inactive one unwelds them. Neighbours are the bars ending at the pin, two steps up,
		// down, left or right and one step diagonally.
		try {
			int gridX = piece.gridX;
			int gridY = piece.gridY;
			int offsetY = 0;
			int offsetX = 0;
			for (int i = 1; i < 9; i++) {
				if (i == 1) {
					offsetX = 0;
					offsetY = 2;
				} else if (i == 2) {
					offsetX = 0;
					offsetY = -2;
				} else if (i == 3) {
					offsetX = -2;
					offsetY = 0;
				} else if (i == 4) {
					offsetX = 2;
					offsetY = 0;
				} else if (i == 5) {
					offsetX = 1;
					offsetY = 1;
				} else if (i == 6) {
					offsetX = -1;
					offsetY = -1;
				} else if (i == 7) {
					offsetX = -1;
					offsetY = 1;
				} else if (i == 8) {
					offsetX = 1;
					offsetY = -1;
				}
				if (bodyGrid[gridX][gridY].body.isActive()) {
					// The angle tests keep only bars that end at the pin: above and below a turned
					// bar, left and right an unturned one. A pin at a cell center such as grid (2,
					// 2) has horizontal bars two steps above and below that pass by it, and those
					// are skipped.
					if (gridX + offsetX >= 0 && gridY + offsetY >= 0 && bodyGrid[gridX + offsetX][gridY + offsetY] != null
							&& (offsetY != -2 && offsetY != 2 || bodyGrid[gridX + offsetX][gridY + offsetY].body.getAngle() != 0.0F)
							&& (offsetX != -2 && offsetX != 2 || bodyGrid[gridX + offsetX][gridY + offsetY].body.getAngle() == 0.0F)) {
						WeldJointDef weldDef = new WeldJointDef();
						weldDef.initialize(bodyGrid[gridX][gridY].body, bodyGrid[gridX + offsetX][gridY + offsetY].body,
								bodyGrid[gridX][gridY].body.getWorldCenter());
						world.createJoint(weldDef);
						// The welded bar becomes dynamic so it moves with the pin.
						bodyGrid[gridX + offsetX][gridY + offsetY].body.setType(BodyType.DynamicBody);
						bodyGrid[gridX + offsetX][gridY + offsetY].body.setAwake(true);
					}
				} else if (gridX + offsetX >= 0 && gridY + offsetY >= 0 && bodyGrid[gridX + offsetX][gridY + offsetY] != null
						&& ((offsetY != -2 && offsetY != 2
						|| bodyGrid[gridX + offsetX][gridY + offsetY].body.getAngle() != 0.0F)
						&& (offsetX != -2 && offsetX != 2 || bodyGrid[gridX + offsetX][gridY + offsetY].body.getAngle() == 0.0F)
						|| force)) {
					// Unwelding: the bar is switched off while it is moved back to its rest pose
					// and made static, then gets its earlier activity back, and every joint on it
					// is destroyed. force applies this to every neighbour, whatever the angle test
					// says.
					boolean active = bodyGrid[gridX + offsetX][gridY + offsetY].body.isActive();
					bodyGrid[gridX + offsetX][gridY + offsetY].body.setActive(false);
					bodyGrid[gridX + offsetX][gridY + offsetY].body.setTransform(bodyGrid[gridX + offsetX][gridY + offsetY].restPosition,
							bodyGrid[gridX + offsetX][gridY + offsetY].restAngle);
					bodyGrid[gridX + offsetX][gridY + offsetY].body.setType(BodyType.StaticBody);
					bodyGrid[gridX + offsetX][gridY + offsetY].body.setAwake(true);
					// The pin's angle is set back to 0 in place.
					bodyGrid[gridX][gridY].body.setTransform(bodyGrid[gridX][gridY].body.getWorldCenter(), 0.0F);
					bodyGrid[gridX][gridY].body.setAwake(true);
					bodyGrid[gridX + offsetX][gridY + offsetY].body.setActive(active);
					while (bodyGrid[gridX + offsetX][gridY + offsetY].body.getJointList().size > 0) {
						world.destroyJoint(bodyGrid[gridX + offsetX][gridY + offsetY].body.getJointList().get(0).joint);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Re-applies a saved construction cell by cell: types 100 to 105 through setPieceFixtureType,
	 * 106 to 114 through setPieceType. Blocked cells are skipped, and a failing cell is skipped
	 * alone. Since the grid starts disabled, each call switches its cell on.
	 */
	private void restoreSave(SavedData save) {
		if (save != null) {
			for (int i = 0; i < save.cells.size(); i++) {
				try {
					if (((GridCell) save.cells.get(i)).type >= 100 && ((GridCell) save.cells.get(i)).type <= 105
							&& ((GridCell) save.cells.get(i)).type != -1
							&& !bodyGrid[((GridCell) save.cells.get(i)).x][((GridCell) save.cells.get(i)).y].blocked) {
						setPieceFixtureType(bodyGrid[((GridCell) save.cells.get(i)).x][((GridCell) save.cells.get(i)).y],
								bodyGrid[((GridCell) save.cells.get(i)).x][((GridCell) save.cells.get(i)).y].body.getFixtureList().get(0),
								((GridCell) save.cells.get(i)).type, false);
					}
					if (((GridCell) save.cells.get(i)).type >= 106 && ((GridCell) save.cells.get(i)).type <= 114
							&& ((GridCell) save.cells.get(i)).type != -1
							&& !bodyGrid[((GridCell) save.cells.get(i)).x][((GridCell) save.cells.get(i)).y].blocked) {
						setPieceType(bodyGrid[((GridCell) save.cells.get(i)).x][((GridCell) save.cells.get(i)).y],
								((GridCell) save.cells.get(i)).type, false);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Puts the world back into its pre-run state: motor pins are unwelded and rewelded so their
	 * bars return to rest, items and rings go back to their rest poses as static bodies, and the
	 * ball returns to its start. force is passed on to the unwelding.
	 */
	private void resetLevel(boolean force) {
		int k = 0;
		try {
			dragging = false;
			zoomDirection = 0;
			cameraDriven = false;
			ballLost = false;
			allFruitsHit = false;
			ballStopped = false;
			world.clearForces();
			// Only enabled motor pins in the grid range are handled.
			for (int i = userBodyStart; i < userBodyEnd; i++) {
				if (bodies[i].body != null && (bodies[i].type == 109 || bodies[i].type == 112 || bodies[i].type == 106)
						&& !bodies[i].disabled) {
					// The pin is first switched off, so updateWeldsAround unwelds it and puts
					// every neighbour bar back at its rest pose.
					bodies[i].disabled = true;
					bodies[i].body.setActive(false);
					bodies[i].motorJoint.enableMotor(false);
					updateWeldsAround(bodies[i], force);
					// Then it is switched back on and welded again at the rest poses.
					bodies[i].disabled = !bodies[i].disabled;
					bodies[i].body.setActive(!bodies[i].disabled);
					bodies[i].hub.disabled = bodies[i].disabled;
					bodies[i].hub.body.setActive(bodies[i].body.isActive());
					updateWeldsAround(bodies[i], force);
					// Art and motor settings come from the current type's spec; the motor is
					// disabled while speed and torque change.
					bodies[i].texture = LevelData.getSpec(bodies[i].type).texture;
					bodies[i].region = LevelData.getSpec(bodies[i].type).region;
					bodies[i].motorJoint.enableMotor(false);
					bodies[i].motorJoint.setMotorSpeed(LevelData.getSpec(bodies[i].type).motorSpeed);
					bodies[i].motorJoint.setMaxMotorTorque(LevelData.getSpec(bodies[i].type).maxMotorTorque);
					bodies[i].motorJoint.enableMotor(LevelData.getSpec(bodies[i].type).motorEnabled);
				}
			}
			// Items of types 2 to 98 become active, static and unhit again; a ring cover (203) is
			// taken off.
			for (int i = levelBodyStart; i < bodyCount; i++) {
				if (bodies[i] != null && bodies[i].type > 1 && bodies[i].type <= 98 && bodies[i].type != 1) {
					bodies[i].disabled = false;
					bodies[i].body.setActive(true);
					bodies[i].body.setTransform(bodies[i].restPosition, bodies[i].restAngle);
					bodies[i].body.setType(BodyType.StaticBody);
					bodies[i].body.setAwake(true);
					bodies[i].animationTime = 0.0F;
					bodies[i].released = false;
					if (bodies[i].coverType == 203) {
						bodies[i].overlayRegion = null;
						bodies[i].coverType = -1;
					}
				}
			}
			// Ring-range objects (2000 to 2101) are restored the same way; this loop scans every
			// body.
			for (; k < bodyCount; k++) {
				if (bodies[k] != null && bodies[k].type > 1999 && bodies[k].type <= 2101) {
					bodies[k].disabled = false;
					bodies[k].body.setActive(true);
					bodies[k].body.setTransform(bodies[k].restPosition, bodies[k].restAngle);
					bodies[k].body.setType(BodyType.StaticBody);
					bodies[k].body.setAwake(true);
					bodies[k].animationTime = 0.0F;
				}
			}
			playerBall.disabled = false;
			playerBall.body.setTransform(playerBall.restPosition, playerBall.restAngle);
			playerBall.body.setType(BodyType.StaticBody);
			playerBall.body.setAwake(true);
			playerBall.body.setActive(true);
			playerBall.animation = playerBall.idleAnimation;
			playerBall.overlayRegion = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Checks a camera center and zoom: the center must lie between 10 and the world size on each
	 * axis, and the zoom between 0.5 and (larger world side + 150) / 300. For a 500 by 400 world
	 * the zoom limit is 650 / 300 ≈ 2.17.
	 */
	private boolean isInsideBounds(float x, float y, float zoom) {
		float maxZoom = (worldWidth > worldHeight ? (float) (worldWidth + 150) : worldHeight + 150) / 300.0F;
		return !(x < 10.0F) && !(x > worldWidth) && !(y < 10.0F) && !(y > worldHeight) && !(zoom > maxZoom)
				&& !(zoom < 0.5F);
	}

	/**
	 * True unless the id is one of the five bar and motor tools and that tool is locked in
	 * unlocks; every other id passes.
	 */
	private boolean isToolUnlocked(int toolId) {
		return (10 != toolId || !unlocks.lockSolidBar) && (20 != toolId || !unlocks.lockRubberBar)
				&& (50 != toolId || !unlocks.lockRightMotor) && (60 != toolId || !unlocks.lockLeftMotor)
				&& (70 != toolId || !unlocks.lockNeutralMotor);
	}

	// Handles a touch on the toolbar; on touch down only the bar and motor tools react
	private boolean handleToolTap(int touchX, int touchY, boolean onPress) {
		// Tests each enabled button, then the children of any expanded panel, against the touch in
		// world coordinates, and returns whether anything reacted. Buttons guarded by onPress act
		// only on release; the bar and motor tools and ids 51 and 61 act on both press and
		// release.
		boolean handled = false;
		Point point = new Point(touchX, touchY);
		point.set(touchX, touchY);
		renderer.touchToWorld(point);
		Rectangle rect = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
		for (int i = 0; i <= buttonCount - 1; i++) {
			rect.lowerLeft.x = buttons[i].drawBounds.lowerLeft.x;
			rect.lowerLeft.y = buttons[i].drawBounds.lowerLeft.y;
			rect.width = buttons[i].drawBounds.width;
			rect.height = buttons[i].drawBounds.height;
			// The hit box is shifted half a size down and left of drawBounds.lowerLeft: a 40-wide
			// button at x 100 is hit from 80 to 120.
			rect.lowerLeft.x = rect.lowerLeft.x - rect.width / 2.0F;
			rect.lowerLeft.y = rect.lowerLeft.y - rect.height / 2.0F;
			if (isToolEnabled(buttons[i].id) && OverlapTester.pointInRectangle(rect, point)) {
				// Play toggles between building and running; see togglePlayMode.
				if (buttons[i].id == 0 && !onPress) {
					togglePlayMode();
					handled = true;
				}
				if (buttons[i].id == 1 && !onPress) {
					// Zoom in lowers the zoom factor by 0.1, only when the new value passes
					// isInsideBounds.
					if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom - 0.1F)) {
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						renderer.zoom = renderer.zoom - 0.1F;
						updateCamera();
					}
					handled = true;
				}
				if (buttons[i].id == 2 && !onPress) {
					if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom + 0.1F)) {
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						renderer.zoom = renderer.zoom + 0.1F;
						updateCamera();
					}
					handled = true;
				}
				if (buttons[i].id == 3 && !onPress) {
					// Undo acts only when there is history; in the editor the ring count is
					// recomputed, since an undo may remove or bring back a ring.
					if (undoStack.entries.size() > 0) {
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						undoStack.undo();
						activity.showToast("Undo");
						if (mode == 11) {
							ringsLeft = 3 - countRings();
						}
					}
					handled = true;
				}
				// Help resets the failure count and acts in worlds 1 to 3: levels 1 and 2 get a
				// plain confirmation, levels 3 to 7 a stronger one, levels 8 and up the
				// full-version offer. The answer comes back through onDialogResult.
				if (buttons[i].id == 81 && !onPress) {
					helpUses = 0;
					if (worldIndex == 1 || worldIndex == 2 || worldIndex == 3) {
						if (levelIndex != 1 && levelIndex != 2) {
							if (levelIndex < 8) {
								if (levelIndex == 21) {
									hintDone = true;
									activity.showMessage("Sorry but there is no help at the last level. Good Luck.", "Last Level",
											this);
								} else {
									activity.showDialog(0, "This is a kind of cheating...",
											"This option will give you a part of the solution.\nDo you realy need this help? Can't you do it alone?\nPress Yes to confirm.\n",
											"Yes", "No", "", this, "");
								}
							} else {
								activity.showDialog(0, "Only in the full version.",
										"From this point on this option is available only in full version.\nSupport this game by buying the full version.\nThank You",
										"Full Version", "No Thanks", "", this, "");
							}
						} else {
							activity.showDialog(0, "HINT", "This option will give you a part of the solution.\nPress Yes to confirm.",
									"Yes", "No", "", this, "");
						}
					}
					handled = true;
				}
				if (buttons[i].id == 4 && !onPress) {
					handled = true;
				}
				// A second tap within 250 ms on the selected tool does nothing
				if (buttons[i].id == 10) {
					// A repeated tap within 250 ms on the already selected solid bar only
					// refreshes the time, with no sound or toast.
					if (brushMode == 100 && System.currentTimeMillis() - lastSolidTap <= 250L) {
						lastSolidTap = System.currentTimeMillis();
					} else {
						lastSolidTap = System.currentTimeMillis();
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						brushMode = 100;
						activity.showToast("Solid Bar");
					}
					handled = true;
				}
				if (buttons[i].id == 20) {
					if (brushMode == 103 && System.currentTimeMillis() - lastRubberTap <= 250L) {
						lastRubberTap = System.currentTimeMillis();
					} else {
						lastRubberTap = System.currentTimeMillis();
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						brushMode = 103;
						activity.showToast("Rubber Bar");
					}
					handled = true;
				}
				if (buttons[i].id == 50) {
					if (motorMode == 109 && System.currentTimeMillis() - lastRightTap <= 250L) {
						lastRightTap = System.currentTimeMillis();
					} else {
						lastRightTap = System.currentTimeMillis();
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						motorMode = 109;
						activity.showToast("Right Rotation Motor");
					}
					handled = true;
				}
				// Ids 51 and 61 select motor types 110 and 113; no button built by the constructor
				// carries these ids.
				if (buttons[i].id == 51) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					motorMode = 110;
					handled = true;
				}
				if (buttons[i].id == 60) {
					if (motorMode == 112 && System.currentTimeMillis() - lastLeftTap <= 250L) {
						lastLeftTap = System.currentTimeMillis();
					} else {
						lastLeftTap = System.currentTimeMillis();
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						motorMode = 112;
						activity.showToast("Left Rotation Motor");
					}
					handled = true;
				}
				if (buttons[i].id == 61) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					motorMode = 113;
					handled = true;
				}
				if (buttons[i].id == 70) {
					if (motorMode == 106 && System.currentTimeMillis() - lastNeutralTap <= 250L) {
						lastNeutralTap = System.currentTimeMillis();
					} else {
						lastNeutralTap = System.currentTimeMillis();
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
						motorMode = 106;
						activity.showToast("Neutral Rotation, use to deflect");
					}
					handled = true;
				}
				// Options saves unless a restart is pending, fills the matching menu with this
				// attempt's score and the best stored score and stars, and switches to it.
				if (buttons[i].id == 80 && !onPress) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					if (!skipSave) {
						saveLevel();
					}
					if (mode == 10) {
						if (controller.mainMenuScreen == null) {
							controller.mainMenuScreen = new MainMenuScreen(game, controller);
						}
						controller.mainMenuScreen.score = scoreboard.score;
						controller.mainMenuScreen.highScore = controller.scoreStore.getBestScore(worldIndex, levelIndex);
						controller.mainMenuScreen.topRowStars = scoreboard.stars;
						controller.mainMenuScreen.bottomRowStars = controller.scoreStore.getBestStars(worldIndex, levelIndex);
						controller.mainMenuScreen.worldNumber = worldIndex;
						controller.mainMenuScreen.levelNumber = levelIndex;
						activity.tracker.trackPageView("/form_Opcoes_"
								+ LevelData.levelCode(controller.levelScreen.worldIndex, controller.levelScreen.levelIndex));
						activity.setScreen(controller.mainMenuScreen);
					} else {
						controller.levelScreen = this;
						if (controller.sandboxMenuScreen == null) {
							controller.sandboxMenuScreen = new SandboxMenuScreen(game, controller);
						}
						controller.sandboxMenuScreen.score = scoreboard.score;
						controller.sandboxMenuScreen.bestScore = controller.scoreStore.getBestScore(worldIndex, levelIndex);
						controller.sandboxMenuScreen.stars = scoreboard.stars;
						controller.sandboxMenuScreen.bestStars = controller.scoreStore.getBestStars(worldIndex, levelIndex);
						controller.sandboxMenuScreen.world = worldIndex;
						controller.sandboxMenuScreen.level = levelIndex;
						activity.tracker.trackPageView("/form_Opcoes_"
								+ LevelData.levelCode(controller.levelScreen.worldIndex, controller.levelScreen.levelIndex));
						activity.setScreen(controller.sandboxMenuScreen);
					}
					handled = true;
				}
				// Grid mode: no item pending and delete off, so editor taps toggle blocked nodes.
				if (buttons[i].id == 96 && !onPress) {
					pendingTexture = null;
					pendingRegion = null;
					pendingToolId = 0;
					deleteMode = false;
					activity.showToast("Change Blue Grid");
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					handled = true;
				}
				if (buttons[i].id == 89 && !onPress) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					activity.showToast("Delete Elements");
					deleteMode = true;
					collapseToolPanels();
					handled = true;
				}
				if (buttons[i].id == 90 && !onPress) {
					handled = true;
				}
				// The fruits, birds and terrain buttons each toggle their own panel and close the
				// other two.
				if (buttons[i].id == 91 && !onPress) {
					activity.showToast("Insert Alien Birds");
					buttons[1].expanded = false;
					buttons[2].expanded = !buttons[2].expanded;
					buttons[4].expanded = false;
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					handled = true;
				}
				if (buttons[i].id == 92 && !onPress) {
					activity.showToast("Insert Fruits");
					buttons[1].expanded = !buttons[1].expanded;
					buttons[2].expanded = false;
					buttons[4].expanded = false;
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					handled = true;
				}
				if (buttons[i].id == 93 && !onPress) {
					activity.showToast("Insert Terrain");
					buttons[1].expanded = false;
					buttons[2].expanded = false;
					buttons[4].expanded = !buttons[4].expanded;
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					handled = true;
				}
				// Rings can be chosen only while fewer than three are in use.
				if (buttons[i].id == 94 && !onPress) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					if (ringsLeft > 0) {
						activity.showToast("Insert Rings");
						deleteMode = false;
						pendingToolId = 2000;
						pendingTexture = FrameworkRegistry.itemsTexture;
						pendingRegion = FrameworkRegistry.ringRegion;
					} else {
						activity.showToast("You can only use 3 rings");
					}
					handled = true;
				}
				if (buttons[i].id == 95 && !onPress) {
					startPlaying();
					handled = true;
				}
			}
			// Panel children are tested even when their parent button was not hit. An item becomes
			// the pending placement; the three cover children change only the cover used for new
			// fruits.
			if (buttons[i].expanded && buttons[i].children != null) {
				for (int k = 0; k < buttons[i].children.size(); k++) {
					ToolButton child = (ToolButton) buttons[i].children.get(k);
					Rectangle childRect = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
					childRect.lowerLeft.x = child.drawBounds.lowerLeft.x;
					childRect.lowerLeft.y = child.drawBounds.lowerLeft.y;
					childRect.width = child.drawBounds.width;
					childRect.height = child.drawBounds.height;
					childRect.lowerLeft.x = childRect.lowerLeft.x - childRect.width / 2.0F;
					childRect.lowerLeft.y = childRect.lowerLeft.y - childRect.height / 2.0F;
					if (OverlapTester.pointInRectangle(childRect, point)) {
						if (child.id != 200 && child.id != 201 && child.id != 202) {
							pendingToolId = child.id;
							pendingTexture = child.texture;
							pendingRegion = child.region;
						} else {
							coverToolId = child.id;
							coverRegion = child.region;
							coverTexture = child.texture;
						}
						deleteMode = false;
						buttons[i].expanded = false;
						handled = true;
						FrameworkRegistry.playSound(FrameworkRegistry.clickSound, 1.0F);
					}
				}
			}
		}
		return handled;
	}

	/**
	 * Switches the bar at a grid index; the hints in onDialogResult use it.
	 */
	private void setCellPiece(int column, int row, int type) {
		setPieceFixtureType(bodyGrid[column][row], bodyGrid[column][row].body.getFixtureList().get(0), type, false);
	}

	/**
	 * During the countdown and a run only play (0) and zoom (1, 2) work; in the build phase every
	 * unlocked tool works; in phases 3 and 4 nothing does.
	 */
	private boolean isToolEnabled(int toolId) {
		boolean enabled = true;
		try {
			if ((starting && (toolId == 0 || toolId == 1 || toolId == 2) || !starting && phase == 0
					|| phase == 1 && (toolId == 0 || toolId == 1 || toolId == 2)) && isToolUnlocked(toolId)) {
				return enabled;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * True when the touch lies on an enabled button with one of the listed ids or on a child of an
	 * open panel; keeps toolbar touches from acting on the world.
	 */
	private boolean isOverToolbar(int touchX, int touchY) {
		Point point = new Point(touchX, touchY);
		point.set(touchX, touchY);
		renderer.touchToWorld(point);
		Rectangle rect = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
		boolean isOver = false;
		for (int i = 0; i <= buttonCount - 1; i++) {
			rect.lowerLeft.x = buttons[i].drawBounds.lowerLeft.x;
			rect.lowerLeft.y = buttons[i].drawBounds.lowerLeft.y;
			rect.width = buttons[i].drawBounds.width;
			rect.height = buttons[i].drawBounds.height;
			rect.lowerLeft.x = rect.lowerLeft.x - rect.width / 2.0F;
			rect.lowerLeft.y = rect.lowerLeft.y - rect.height / 2.0F;
			if (isToolEnabled(buttons[i].id) && OverlapTester.pointInRectangle(rect, point)) {
				if (buttons[i].id == 0) {
					isOver = true;
				} else if (buttons[i].id == 1) {
					isOver = true;
				} else if (buttons[i].id == 2) {
					isOver = true;
				} else if (buttons[i].id == 3) {
					isOver = true;
				} else if (buttons[i].id == 4) {
					isOver = true;
				} else if (buttons[i].id == 10) {
					isOver = true;
				} else if (buttons[i].id == 20) {
					isOver = true;
				} else if (buttons[i].id == 50) {
					isOver = true;
				} else if (buttons[i].id == 51) {
					isOver = true;
				} else if (buttons[i].id == 60) {
					isOver = true;
				} else if (buttons[i].id == 61) {
					isOver = true;
				} else if (buttons[i].id == 70) {
					isOver = true;
				} else if (buttons[i].id == 81) {
					isOver = true;
				} else if (buttons[i].id == 96) {
					isOver = true;
				} else if (buttons[i].id == 92) {
					isOver = true;
				} else if (buttons[i].id == 91) {
					isOver = true;
				} else if (buttons[i].id == 93) {
					isOver = true;
				} else if (buttons[i].id == 94) {
					isOver = true;
				} else if (buttons[i].id == 89) {
					isOver = true;
				} else if (buttons[i].id == 80) {
					isOver = true;
				}
			}
			if (buttons[i].children != null && buttons[i].expanded) {
				for (int k = 0; k < buttons[i].children.size(); k++) {
					ToolButton child = (ToolButton) buttons[i].children.get(k);
					Rectangle childRect = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
					childRect.lowerLeft.x = child.drawBounds.lowerLeft.x;
					childRect.lowerLeft.y = child.drawBounds.lowerLeft.y;
					childRect.width = child.drawBounds.width;
					childRect.height = child.drawBounds.height;
					childRect.lowerLeft.x = childRect.lowerLeft.x - childRect.width / 2.0F;
					childRect.lowerLeft.y = childRect.lowerLeft.y - childRect.height / 2.0F;
					if (OverlapTester.pointInRectangle(childRect, point)) {
						isOver = true;
					}
				}
			}
		}
		return isOver;
	}

	// True when the body and everything jointed to it was neither touched nor counted yet
	private boolean isUntouchedChain(Body body, Body from) {
		// Walks the joint graph from a body: true only if neither it nor any body reached through
		// its joints was touched by the ball or already counted. from is the body just left, so
		// the walk does not step straight back; bodies without user data count as untouched.
		PhysicsObject data = (PhysicsObject) body.getUserData();
		boolean untouched;
		if (data != null) {
			if (!data.touched && !data.counted) {
				untouched = true;
				for (int i = 0; i < data.body.getJointList().size; i++) {
					if (untouched && body.getJointList().get(i).joint.getBodyA() != null
							&& body.getJointList().get(i).joint.getBodyA() != body
							&& body.getJointList().get(i).joint.getBodyA() != from) {
						untouched = isUntouchedChain(body.getJointList().get(i).joint.getBodyA(), body);
					}
					if (untouched && body.getJointList().get(i).joint.getBodyB() != null
							&& body.getJointList().get(i).joint.getBodyB() != body
							&& body.getJointList().get(i).joint.getBodyB() != from) {
						untouched = isUntouchedChain(body.getJointList().get(i).joint.getBodyB(), body);
					}
				}
			} else {
				untouched = false;
			}
		} else {
			untouched = true;
		}
		return untouched;
	}

	// Returns 1 over the zoom in button, 2 over the zoom out button, else 0
	private int zoomButtonAt(int touchX, int touchY) {
		// Unlike handleToolTap, this ignores whether the buttons are enabled.
		int direction = 0;
		Point point = new Point(touchX, touchY);
		point.set(touchX, touchY);
		renderer.touchToWorld(point);
		Rectangle rect = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
		for (int i = 0; i <= buttonCount - 1; i++) {
			rect.lowerLeft.x = buttons[i].drawBounds.lowerLeft.x;
			rect.lowerLeft.y = buttons[i].drawBounds.lowerLeft.y;
			rect.width = buttons[i].drawBounds.width;
			rect.height = buttons[i].drawBounds.height;
			rect.lowerLeft.x = rect.lowerLeft.x - rect.width / 2.0F;
			rect.lowerLeft.y = rect.lowerLeft.y - rect.height / 2.0F;
			if (OverlapTester.pointInRectangle(rect, point)) {
				if (buttons[i].id == 1) {
					direction = 1;
				}
				if (buttons[i].id == 2) {
					direction = 2;
				}
			}
		}
		return direction;
	}

	/**
	 * Sets a motor pin's type at a grid index, switching it on from the cleared state.
	 */
	private void setCellPieceLoose(int column, int row, int type) {
		setPieceType(bodyGrid[column][row], type, false);
	}

	/**
	 * Pushes a body up by 2 and sideways by 0.5, the side alternating on each call, and gives it a
	 * small spin.
	 */
	private void nudgeBody(Body body) {
		body.applyLinearImpulse(new Vector2(nudgeRight ? 0.5F : -0.5F, 2.0F), body.getWorldCenter(), true);
		nudgeRight = !nudgeRight;
		body.applyAngularImpulse(0.3F, true);
	}

	/**
	 * Makes a body static and asleep and marks it disabled.
	 */
	static void freezeBody(PhysicsObject piece) {
		piece.body.setType(BodyType.StaticBody);
		piece.body.setAwake(false);
		piece.disabled = true;
	}

	/**
	 * Takes an item out of play: the body is deactivated and the reference dropped, which is why
	 * later loops test body for null. The object itself stays in bodies.
	 */
	private static void removeBody(PhysicsObject piece) {
		if (piece != null) {
			piece.body.setActive(false);
			piece.disabled = true;
			piece.body = null;
		}
	}

	/**
	 * Copies another screen's construction into this one by grid index, enabled bars first and
	 * then enabled motor pins, rebuilds the undo history against this screen's pieces, and copies
	 * the camera and the chosen brush and motor.
	 */
	private void restoreFromSnapshot(LevelScreen other) {
		int k = 0;
		int i = 0;
		levelStartTime = other.levelStartTime;
		try {
			for (; i < other.bodyCount; i++) {
				if (other.bodies[i].type >= 100 && other.bodies[i].type <= 105 && !other.bodies[i].disabled) {
					setPieceFixtureType(bodyGrid[other.bodies[i].gridX][other.bodies[i].gridY],
							bodyGrid[other.bodies[i].gridX][other.bodies[i].gridY].body.getFixtureList().get(0),
							other.bodies[i].type, false);
				}
			}
			for (int j = 0; j < other.bodyCount; j++) {
				if (other.bodies[j].type >= 106 && other.bodies[j].type <= 114 && !other.bodies[j].disabled) {
					setPieceType(bodyGrid[other.bodies[j].gridX][other.bodies[j].gridY], other.bodies[j].type, false);
				}
			}
			undoStack.entries.clear();
			for (; k < other.undoStack.entries.size(); k++) {
				BodyPart entry = (BodyPart) other.undoStack.entries.get(k);
				// Each entry is remapped to this screen's piece at the owner's grid index.
				undoStack.entries.add(new BodyPart(bodyGrid[entry.owner.gridX][entry.owner.gridY], entry.type,
						entry.disabled, false));
			}
			renderer.zoom = other.renderer.zoom;
			renderer.position.x = other.renderer.position.x;
			renderer.position.y = other.renderer.position.y;
			brushMode = other.brushMode;
			motorMode = other.motorMode;
		} catch (Exception e) {
		}
	}

	/**
	 * Rewinds the shared static animations, so bodies that start using them begin at the first
	 * frame.
	 */
	private static void resetAnimations() {
		FrameworkRegistry.ballAnimation.reset();
		FrameworkRegistry.ballBlinkAnimation.reset();
		FrameworkRegistry.ballSadAnimation.reset();
		FrameworkRegistry.ballPowerAnimation.reset();
		FrameworkRegistry.ballSleepAnimation.reset();
		FrameworkRegistry.ballRollAnimation.reset();
		FrameworkRegistry.birdIdleAnimation.reset();
		FrameworkRegistry.birdFlyAnimation.reset();
		FrameworkRegistry.birdHitAnimation.reset();
		FrameworkRegistry.birdFallAnimation.reset();
		FrameworkRegistry.fruitIdleAnimation.reset();
		FrameworkRegistry.fruitShineAnimation.reset();
		FrameworkRegistry.fruitHitAnimation.reset();
		FrameworkRegistry.fruitFallAnimation.reset();
		FrameworkRegistry.ringAnimation.reset();
		FrameworkRegistry.ringSpinAnimation.reset();
		FrameworkRegistry.starAnimation.reset();
	}

	private void toggleBlink() {
		if (System.currentTimeMillis() - blinkTime > 850L) {
			blinkOn = !blinkOn;
			blinkTime = System.currentTimeMillis();
		}
	}

	/**
	 * Tutorial rectangles: on world 1 level 1, a highlight three widths wide around an item (the
	 * last matching one wins) plus the text and play boxes laid out by updateCamera; fixed boxes
	 * on levels 7 and 8.
	 */
	private void initHintBoxes() {
		if (worldIndex == 1 && levelIndex == 1) {
			hintTextBox = new Rectangle(1.0F, 1.0F, 1.0F, 1.0F);
			hintPlayBox = new Rectangle(1.0F, 1.0F, 1.0F, 1.0F);
			for (int i = levelBodyStart; i < bodyCount; i++) {
				if (bodies[i].type > 1 && bodies[i].type <= 99) {
					hintFruitBox = new Rectangle(LevelData.metersToPixels(bodies[i].restPosition.x) - bodies[i].width * 1.5F,
							LevelData.metersToPixels(bodies[i].restPosition.y) - bodies[i].width * 1.5F,
							bodies[i].width * 3.0F, bodies[i].width * 3.0F);
				}
			}
		} else if (worldIndex == 1 && levelIndex == 7) {
			hintLevel7Box = new Rectangle(cellSize * 5, cellSize * 4, cellSize * 3.9F, cellSize * 1.3F);
		} else if (worldIndex == 1 && levelIndex == 8) {
			hintLevel8Box = new Rectangle(cellSize * 4, cellSize * 5, cellSize * 3.9F, cellSize * 1.3F);
		}
	}

	/**
	 * Freezes the ball where it is, with its angle set to 0.
	 */
	private void stopBall() {
		playerBall.body.setTransform(playerBall.body.getWorldCenter(), 0.0F);
		playerBall.body.setType(BodyType.StaticBody);
		playerBall.body.setAwake(true);
	}

	private void showIntro() {
		// Decides which bar and motor tools are locked: world 1 levels 1 to 3 allow only solid
		// bars, level 4 only rubber bars and selects the rubber brush. Levels 1 and 4 also queue
		// five hint arrows, each 2000 ms after the previous.
		unlocks.lockSolidBar = false;
		unlocks.lockRubberBar = false;
		unlocks.lockRightMotor = false;
		unlocks.lockLeftMotor = false;
		unlocks.lockNeutralMotor = false;
		if (worldIndex == 1 && (levelIndex == 1 || levelIndex == 2 || levelIndex == 3)) {
			unlocks.lockRubberBar = true;
			unlocks.lockRightMotor = true;
			unlocks.lockLeftMotor = true;
			unlocks.lockNeutralMotor = true;
		}
		if (worldIndex == 1 && levelIndex == 4) {
			unlocks.lockSolidBar = true;
			unlocks.lockRightMotor = true;
			unlocks.lockLeftMotor = true;
			unlocks.lockNeutralMotor = true;
			brushMode = 103;
		}
		if (worldIndex == 1 && levelIndex == 1) {
			for (int i = 0; i < 5; i++) {
				// The arrow sits 20 pixels below a grid piece (column 1, row gridRows × 4 - 1 on
				// level 1) and scales with the current zoom.
				Popup popup = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.hintArrowRegion,
						LevelData.metersToPixels(bodyGrid[1][gridRows * 4 - 1].body.getWorldCenter().x),
						LevelData.metersToPixels(bodyGrid[1][gridRows * 4 - 1].body.getWorldCenter().y) - 20.0F,
						50.0F * renderer.zoom, 65.0F * renderer.zoom, 0.0F, 1500, 200, true, 0, false);
				effectQueue.add(2000, popup);
			}
		} else if (worldIndex == 1 && levelIndex == 4) {
			for (int i = 0; i < 5; i++) {
				Popup popup = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.hintArrowRegion,
						LevelData.metersToPixels(bodyGrid[1][3].body.getWorldCenter().x),
						LevelData.metersToPixels(bodyGrid[1][3].body.getWorldCenter().y) - 20.0F, 50.0F * renderer.zoom,
						65.0F * renderer.zoom, 0.0F, 1500, 200, true, 0, false);
				effectQueue.add(2000, popup);
			}
		}
	}

	private int countRings() {
		int rings = 0;
		for (int i = 0; i < bodyCount; i++) {
			if (bodies[i] != null && !bodies[i].disabled && bodies[i].body != null && bodies[i].type == 2000) {
				rings++;
			}
		}
		return rings;
	}

	/**
	 * Builds the construction file prefix from two-digit world and level numbers: world 3 level 12
	 * gives nv0312.
	 */
	private String levelFileName() {
		String fileName;
		if (worldIndex < 10) {
			fileName = "nv0" + Integer.toString(worldIndex);
		} else {
			fileName = "nv" + Integer.toString(worldIndex);
		}
		return levelIndex < 10 ? fileName + "0" + Integer.toString(levelIndex) : fileName + Integer.toString(levelIndex);
	}

	/**
	 * Editor: writes the level as text lines, first blocked nodes as 20000 entries, then every
	 * live item as type;column;row;-1;cover. Story mode: writes the enabled grid pieces twice, as
	 * column,row,type lines through InsertSaver and as serialized GridCell objects in the file the
	 * constructor reads back.
	 */
	private void saveLevel() {
		int i = 0;
		if (mode == 11) {
			int level = levelIndex;
			SaveData levelFile = new SaveData(level);
			levelFile.setRecord(gridCols, gridRows, levelTitle);
			for (int column = 0; column <= maxColumn; column++) {
				for (int row = 0; row <= maxRow; row++) {
					if (bodyGrid[column][row] != null && bodyGrid[column][row].blocked) {
						// Rows are flipped with maxRow - row to match level files; buildLevel
						// flips them back.
						levelFile.lines.add("20000;" + Integer.toString(column) + ";" + Integer.toString(maxRow - row) + ";-1;-1");
					}
				}
			}
			for (; i < bodyCount; i++) {
				// Live items only: fruits and birds (2 to 99), rings (2000) and terrain (19999 to
				// 21999). A cover outside 200 to 203 is written as -1.
				if (bodies[i] != null && !bodies[i].disabled && bodies[i].body != null && bodies[i].body.isActive()
						&& (bodies[i].type > 1 && bodies[i].type < 100 || bodies[i].type == 2000
						|| bodies[i].type >= 19999 && bodies[i].type < 22000)) {
					levelFile.lines.add(new StringBuilder().append(Integer.toString(bodies[i].type)).append(";")
							.append(Integer.toString(bodies[i].gridX)).append(";").append(Integer.toString(bodies[i].gridY))
							.append(";-1;")
							.append(bodies[i].coverType >= 200 && bodies[i].coverType <= 203
									? Integer.toString(bodies[i].coverType) : "-1").toString());
				}
			}
			levelFile.save(activity.getFileIO());
		} else if (mode == 10) {
			InsertSaver buildSave = new InsertSaver(levelIndex);
			for (int column = 0; column <= maxColumn; column++) {
				for (int row = 0; row <= maxRow; row++) {
					if (bodyGrid[column][row] != null && bodyGrid[column][row].type >= 100 && bodyGrid[column][row].type <= 114
							&& !bodyGrid[column][row].disabled) {
						buildSave.insertLines.add(Integer.toString(column) + "," + Integer.toString(row) + ","
								+ Integer.toString(bodyGrid[column][row].type));
					}
				}
			}
			buildSave.save(activity.getFileIO());
			SavedData gridSave = new SavedData();
			for (int column = 0; column <= maxColumn; column++) {
				for (int row = 0; row <= maxRow; row++) {
					if (bodyGrid[column][row] != null && bodyGrid[column][row].type >= 100 && bodyGrid[column][row].type <= 114
							&& !bodyGrid[column][row].disabled) {
						int type = bodyGrid[column][row].type;
						gridSave.cells.add(new GridCell(column, row, type));
					}
				}
			}
			String fileName = levelFileName() + "grv" + Integer.toString(0);
			try {
				String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
						+ "orangeconstructions" + File.separator;
				// The folder is created first; a write failure is only logged.
				new File(dir).mkdirs();
				FileOutputStream stream = new FileOutputStream(dir + fileName);
				try {
					new ObjectOutputStream(stream).writeObject(gridSave);
				} finally {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void releaseBall() {
		try {
			starting = false;
			phase = 1;
			lastStepTime = System.currentTimeMillis();
			playerBall.body.setType(BodyType.DynamicBody);
			playerBall.body.setAwake(true);
		} catch (Exception e) {
		}
	}

	private void collapseToolPanels() {
		buttons[1].expanded = false;
		buttons[2].expanded = false;
		buttons[4].expanded = false;
	}

	// Places the toolbar, score and hint boxes relative to the camera
	private void updateCamera() {
		// Converts the screen-space button rectangles to world space for the current camera: world
		// = screen × zoom + camera - frustum × zoom / 2. With zoom 2, a 480-wide frustum and the
		// camera at x 500, screen x 24 becomes 68.
		try {
			for (ToolButton button : buttons) {
				button.drawBounds.lowerLeft.x = button.bounds.lowerLeft.x * renderer.zoom + renderer.position.x
						- renderer.frustumWidth * renderer.zoom / 2.0F;
				button.drawBounds.lowerLeft.y = button.bounds.lowerLeft.y * renderer.zoom + renderer.position.y
						- renderer.frustumHeight * renderer.zoom / 2.0F;
				button.drawBounds.height = button.bounds.height * renderer.zoom;
				button.drawBounds.width = button.bounds.width * renderer.zoom;
				if (button.children != null) {
					for (ToolButton child : (ArrayList<ToolButton>) button.children) {
						child.drawBounds.lowerLeft.x = child.bounds.lowerLeft.x * renderer.zoom + renderer.position.x
								- renderer.frustumWidth * renderer.zoom / 2.0F;
						child.drawBounds.lowerLeft.y = child.bounds.lowerLeft.y * renderer.zoom + renderer.position.y
								- renderer.frustumHeight * renderer.zoom / 2.0F;
						child.drawBounds.height = child.bounds.height * renderer.zoom;
						child.drawBounds.width = child.bounds.width * renderer.zoom;
					}
				}
			}
			// With a banner shown, the score moves down by 0.85 of the play button's height,
			// except on world 1 level 1.
			float offsetY = activity.adsShown && (worldIndex != 1 || levelIndex != 1) ? buttons[0].bounds.height * 0.85F : 0.0F;
			scoreboard.x = scoreboard.baseX * renderer.zoom + renderer.position.x - renderer.frustumWidth * renderer.zoom / 2.0F;
			scoreboard.y = (scoreboard.baseY - offsetY) * renderer.zoom + renderer.position.y
					- renderer.frustumHeight * renderer.zoom / 2.0F;
			scoreboard.textWidth = scoreboard.baseTextWidth;
			scoreboard.textHeight = scoreboard.baseTextHeight;
			if (worldIndex == 1 && levelIndex == 1) {
				hintPlayBox.width = buttons[0].drawBounds.width * 3.0F;
				hintPlayBox.height = buttons[0].drawBounds.height * 0.7F;
				hintPlayBox.lowerLeft.x = buttons[0].drawBounds.lowerLeft.x + buttons[0].drawBounds.width * 0.75F;
				hintPlayBox.lowerLeft.y = buttons[0].drawBounds.lowerLeft.y - buttons[0].drawBounds.height / 2.1F;
				hintTextBox.width = buttons[0].drawBounds.width * 4.0F;
				hintTextBox.height = buttons[0].drawBounds.height * 0.7F;
				hintTextBox.lowerLeft.x = buttons[0].drawBounds.lowerLeft.x - buttons[0].drawBounds.width * 0.45F;
				hintTextBox.lowerLeft.y = buttons[0].drawBounds.lowerLeft.y - buttons[0].drawBounds.height * 5.0F;
			}
			// Moves the score left by the gap between the font's glyph width and the score glyph
			// size, once per digit.
			scoreboard.x = scoreboard.x
					- (FrameworkRegistry.font.glyphWidth - scoreboard.glyphSize) * renderer.zoom * Integer.toString(scoreboard.score).length();
		} catch (Exception e) {
		}
	}

	/**
	 * Stores this attempt's score in the score book, adding a record on the first finish, writes
	 * the book to private storage, fills the level complete screen and switches to it. A queued
	 * event calls it after a win.
	 */
	private void finishLevel() {
		phase = 1;
		ScoreStore scoreBook = controller.scoreStore;
		Context baseContext = activity.getBaseContext();
		int world = worldIndex;
		int level = levelIndex;
		int score = scoreboard.score;
		int stars = scoreboard.stars;
		ScoreRecord record = scoreBook.findRecord(world, level);
		if (record == null) {
			scoreBook.data.cells.add(new ScoreRecord(world, level, score, stars, 0, 0));
		} else {
			record.setScore(score);
			record.setTime(stars);
			record.setMoves(0);
			record.setPieces(0);
		}
		try {
			FileOutputStream stream = baseContext.openFileOutput(scoreBook.fileName, Context.MODE_PRIVATE);
			try {
				new ObjectOutputStream(stream).writeObject(scoreBook.data);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
		}
		if (controller.levelCompleteScreen == null) {
			controller.levelCompleteScreen = new LevelCompleteScreen(game, controller);
		}
		controller.levelCompleteScreen.score = scoreboard.score;
		controller.levelCompleteScreen.highScore = controller.scoreStore.getBestScore(worldIndex, levelIndex);
		controller.levelCompleteScreen.starCount = scoreboard.stars;
		controller.levelCompleteScreen.worldIndex = worldIndex;
		controller.levelCompleteScreen.levelNumber = levelIndex;
		LevelCompleteScreen screen = controller.levelCompleteScreen;
		// Level name from two-digit world and level numbers: world 2 level 7 gives 02-07.
		screen.levelName = "";
		if (screen.worldIndex < 10) {
			screen.levelName = "0" + Integer.toString(screen.worldIndex);
		} else {
			screen.levelName = Integer.toString(screen.worldIndex);
		}
		if (screen.levelNumber < 10) {
			screen.levelName = screen.levelName + "-0" + Integer.toString(screen.levelNumber);
		} else {
			screen.levelName = screen.levelName + "-" + Integer.toString(screen.levelNumber);
		}
		// Reports the whole seconds since the level was entered.
		activity.tracker.trackEvent("/form_Jogo_" + LevelData.levelCode(worldIndex, levelIndex), "TentSegundos", "",
				(int) ((System.currentTimeMillis() - levelStartTime) / 1000L));
		activity.tracker.trackPageView("/form_Victoria_"
				+ LevelData.levelCode(controller.levelScreen.worldIndex, controller.levelScreen.levelIndex));
		activity.setScreen(controller.levelCompleteScreen);
	}

	// Draws the toolbar, the open tool panels and the score
	private void drawToolbar() {
		// Draws in layers: buttons with selection frames, the pending item preview, open panels,
		// the score, faded unselected tools and the editor's ring count. The finally restores
		// opaque color, so later drawing is not faded.
		try {
			try {
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				camera.beginBatch(FrameworkRegistry.itemsTexture);
				for (ToolButton button : buttons) {
					// A button is drawn when the phase enables it and it is either the selected
					// brush, motor or editor tool, a button without a selection state, or undo
					// with history, and it is unlocked. Unselected bar, motor and editor tools are
					// left to the faded pass.
					if ((starting && (button.id == 0 || button.id == 1 || button.id == 2) || !starting && phase == 0
							|| phase == 1 && (button.id == 0 || button.id == 1 || button.id == 2)) && (brushMode == 100 && button.id == 10
							|| brushMode == 103 && button.id == 20 || motorMode == 109 && button.id == 50
							|| motorMode == 112 && button.id == 60 || motorMode == 106 && button.id == 70
							|| deleteMode && button.id == 89
							|| !deleteMode && button.id == 92 && pendingToolId >= 2 && pendingToolId <= 43
							|| !deleteMode && button.id == 91 && pendingToolId >= 49 && pendingToolId <= 68
							|| !deleteMode && button.id == 93 && pendingToolId >= 19999 && pendingToolId <= 22000
							|| !deleteMode && button.id == 94 && pendingToolId == 2000
							|| !deleteMode && button.id == 96 && pendingToolId == 0
							|| button.id != 10 && button.id != 20 && button.id != 50 && button.id != 60 && button.id != 70
							&& button.id != 3 && button.id != 89 && button.id != 92 && button.id != 91 && button.id != 93
							&& button.id != 94 && button.id != 96 || button.id == 3 && undoStack.entries.size() > 0)
							&& isToolUnlocked(button.id)) {
						// A category button whose item is pending shows an empty slot frame; the
						// item itself is drawn over it further down.
						if (pendingToolId != 0 && (!deleteMode && button.id == 92 && pendingToolId >= 2 && pendingToolId <= 43
								|| !deleteMode && button.id == 91 && pendingToolId >= 49 && pendingToolId <= 68
								|| !deleteMode && button.id == 93 && pendingToolId >= 19999 && pendingToolId <= 22000)) {
							float x = button.drawBounds.lowerLeft.x;
							float y = button.drawBounds.lowerLeft.y;
							float width = button.drawBounds.width;
							float scaledWidth = (button.id == 0 && blinkOn ? 1.2F : 1.0F) * width;
							float height = button.drawBounds.height;
							camera.drawSprite(x, y, scaledWidth, (button.id == 0 && blinkOn ? 1.2F : 1.0F) * height, 0.0F,
									FrameworkRegistry.toolSlotRegion);
						} else {
							float x = button.drawBounds.lowerLeft.x;
							float y = button.drawBounds.lowerLeft.y;
							float width = button.drawBounds.width;
							// The help button blinks after more than two failures on levels below
							// 8; the play button blinks on level 1 while failures are two or
							// fewer.
							float scaledWidth = (button.id == 81 && blinkOn && levelIndex < 8 && helpUses > 2
									|| helpUses <= 2 && button.id == 0 && blinkOn && levelIndex < 2 ? 1.2F : 1.0F) * width;
							float height = button.drawBounds.height;
							camera.drawSprite(x, y, scaledWidth,
									(button.id == 81 && blinkOn && levelIndex < 8 && helpUses > 2
									|| helpUses <= 2 && button.id == 0 && blinkOn && levelIndex < 2 ? 1.2F : 1.0F) * height,
									0.0F, button.region);
						}
						// Only selected tools reach this point among the bar and motor tools, so
						// they all get the selection frame, as does the selected editor tool.
						if (button.id == 10 || button.id == 20 || button.id == 50 || button.id == 60 || button.id == 70
								|| deleteMode && button.id == 89
								|| !deleteMode && button.id == 92 && pendingToolId >= 2 && pendingToolId <= 43
								|| !deleteMode && button.id == 91 && pendingToolId >= 49 && pendingToolId <= 68
								|| !deleteMode && button.id == 93 && pendingToolId >= 19999 && pendingToolId <= 22000
								|| !deleteMode && button.id == 94 && pendingToolId == 2000
								|| !deleteMode && button.id == 96 && pendingToolId == 0) {
							camera.drawSprite(button.drawBounds.lowerLeft.x, button.drawBounds.lowerLeft.y, button.drawBounds.width,
									button.drawBounds.height, 0.0F, FrameworkRegistry.selectedRegion);
						}
					}
				}
				camera.endBatch();
				int drawn = 0;
				// The pending item is drawn at 80% size over its category button; fruit items (ids
				// below 50) also get the current cover over them.
				if (pendingToolId != 0) {
					for (ToolButton button : buttons) {
						if ((!deleteMode && button.id == 92 && pendingToolId >= 2 && pendingToolId <= 43
								|| !deleteMode && button.id == 91 && pendingToolId >= 49 && pendingToolId <= 68
								|| !deleteMode && button.id == 93 && pendingToolId >= 19999 && pendingToolId <= 22000)
								&& pendingToolId != 0) {
							camera.beginBatch(pendingTexture);
							camera.drawSprite(button.drawBounds.lowerLeft.x, button.drawBounds.lowerLeft.y,
									button.drawBounds.width * 0.8F, button.drawBounds.height * 0.8F, 0.0F, pendingRegion);
							camera.endBatch();
							if (pendingToolId < 50) {
								camera.beginBatch(coverTexture);
								camera.drawSprite(button.drawBounds.lowerLeft.x, button.drawBounds.lowerLeft.y,
										button.drawBounds.width, button.drawBounds.height, 0.0F, coverRegion);
								camera.endBatch();
							}
						}
					}
				}
				Rectangle selected = null;
				for (ToolButton button : buttons) {
					if (button.expanded) {
						camera.beginBatch(FrameworkRegistry.fruitsTexture);
						// Panel backgrounds: nine children (fruits) get a 3 by 3 panel, six
						// (birds, terrain) a 3 by 2 one, placed from the first child's position.
						if (button.children.size() == 9) {
							ToolButton first = (ToolButton) button.children.get(0);
							float x = first.drawBounds.lowerLeft.x;
							camera.drawSprite(first.drawBounds.width * 1.1F + x,
									first.drawBounds.lowerLeft.y - first.drawBounds.height * 1.2F,
									first.drawBounds.width * 3.0F * 1.15F, first.drawBounds.height * 3.0F * 1.25F, 0.0F,
									FrameworkRegistry.fruitsPanelRegion);
						} else if (button.children.size() == 6) {
							ToolButton first = (ToolButton) button.children.get(0);
							float x = first.drawBounds.lowerLeft.x;
							float panelX = first.drawBounds.width * 1.1F + x;
							float y = first.drawBounds.lowerLeft.y;
							camera.drawSprite(panelX, first.drawBounds.height / 2.0F * 1.2F * -1.0F + y,
									first.drawBounds.width * 3.0F * 1.15F, first.drawBounds.height * 2.0F * 1.25F, 0.0F,
									FrameworkRegistry.smallPanelRegion);
						}
						camera.endBatch();
						int k = 0;
						while (k < button.children.size()) {
							ToolButton child = (ToolButton) button.children.get(k);
							// One batch is begun with the first child's texture and used for all
							// children drawn; the toggles in handleToolTap keep one panel open at
							// a time.
							if (drawn == 0) {
								camera.beginBatch(child.texture);
							}
							if (child.id != 200 && child.id != 201 && child.id != 202) {
								camera.drawSprite(child.drawBounds.lowerLeft.x, child.drawBounds.lowerLeft.y, child.drawBounds.width,
										child.drawBounds.height, 0.0F, child.region);
							} else {
								camera.drawSprite(child.drawBounds.lowerLeft.x, child.drawBounds.lowerLeft.y,
										child.drawBounds.width * 0.9F, child.drawBounds.height * 0.9F, 0.0F, child.region);
							}
							// Remembers the child matching the current cover, so its frame is
							// drawn after the panel.
							selected = child.id == coverToolId
									? new Rectangle(child.drawBounds.lowerLeft.x, child.drawBounds.lowerLeft.y,
									1.1F * child.drawBounds.width, child.drawBounds.height * 1.1F) : selected;
							k++;
							drawn = 1;
						}
					}
				}
				if (drawn != 0) {
					camera.endBatch();
				}
				if (selected != null) {
					camera.beginBatch(FrameworkRegistry.itemsTexture);
					camera.drawSprite(selected.lowerLeft.x, selected.lowerLeft.y, selected.width, selected.height, 0.0F,
							FrameworkRegistry.selectedRegion);
					camera.endBatch();
				}
				// Score text appears only in story and play-test levels.
				if (mode == 10) {
					camera.beginBatch(FrameworkRegistry.fontTexture);
					FrameworkRegistry.font.drawText(camera, "Score:" + Integer.toString(scoreboard.score), scoreboard.x, scoreboard.y,
							scoreboard.glyphSize, scoreboard.textWidth, scoreboard.textHeight, renderer.zoom);
					camera.endBatch();
				}
				// Unselected tools, skipped in the first pass, are drawn here at 55% opacity
				// during the build phase.
				if (!starting && phase == 0) {
					// Unselected tools are drawn faded
					gl.glColor4f(1.0F, 1.0F, 1.0F, 0.55F);
					camera.beginBatch(FrameworkRegistry.itemsTexture);
					ToolButton[] toolButtons = this.buttons;
					int length = toolButtons.length;
					int fadedDrawn = 0;
					for (int i = 0; i < length; i++) {
						ToolButton button = toolButtons[i];
						if ((brushMode != 100 && button.id == 10 || brushMode != 103 && button.id == 20
								|| motorMode != 109 && button.id == 50 || motorMode != 112 && button.id == 60
								|| motorMode != 106 && button.id == 70 || button.id == 89 && !deleteMode
								|| button.id == 92 && (deleteMode || pendingToolId < 2 || pendingToolId > 43)
								|| button.id == 91 && (deleteMode || pendingToolId < 49 || pendingToolId > 68)
								|| button.id == 93 && (deleteMode || pendingToolId < 19999 || pendingToolId > 22000)
								|| button.id == 94 && (deleteMode || pendingToolId != 2000)
								|| button.id == 96 && (deleteMode || pendingToolId != 0)) && isToolUnlocked(button.id)) {
							camera.drawSprite(button.drawBounds.lowerLeft.x, button.drawBounds.lowerLeft.y, button.drawBounds.width,
									button.drawBounds.height, 0.0F, button.region);
							fadedDrawn = 1;
						}
					}
					if (fadedDrawn != 0) {
						camera.endBatch();
					}
				}
				// The editor shows the remaining ring count on the rings button.
				if (mode == 11) {
					for (ToolButton button : buttons) {
						if (button.id == 94) {
							camera.beginBatch(FrameworkRegistry.fontTexture);
							FrameworkRegistry.font.drawText(camera, Integer.toString(ringsLeft),
									button.drawBounds.lowerLeft.x + button.drawBounds.width * 0.2F, button.drawBounds.lowerLeft.y, 20,
									16.0F, 16.0F, renderer.zoom);
							camera.endBatch();
						}
					}
				}
			} finally {
				gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
		} catch (Exception e) {
		}
	}

	// Marks grid nodes covered by fruits, birds or terrain as blocked
	private void blockCoveredNodes() {
		// In story levels, every grid piece whose center lies within a quarter of an item's first
		// fixture radius of that item's center is blocked: it gets the blocked art and is switched
		// off, and so is its hub.
		if (mode != 11) {
			for (int i = levelBodyStart; i < bodyCount; i++) {
				if (!bodies[i].disabled && (bodies[i].type > 0 && bodies[i].type <= 99 || bodies[i].type > 20000)) {
					for (int k = 0; k < bodyCount; k++) {
						// Types 100 to 150 cover bars, motor pins and hubs.
						if (bodies[k].type > 99 && bodies[k].type < 151) {
							Vector2 worldCenter = bodies[k].body.getWorldCenter();
							float radius = bodies[i].body.getFixtureList().get(0).getShape().getRadius();
							if (bodies[i].body.getWorldCenter().dst(worldCenter) < radius * 0.25F) {
								bodies[k].blocked = true;
								bodies[k].region = FrameworkRegistry.blockedRegion;
								bodies[k].lockedRegion = FrameworkRegistry.blockedRegion;
								bodies[k].body.setActive(false);
								if (bodies[k].hub != null) {
									bodies[k].hub.blocked = true;
									bodies[k].hub.body.setActive(false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles touch events in order. A release ends the gesture and may be a toolbar tap; a press
	 * may hit the toolbar or start a pinch; a drag either zooms a pinch or pans. A release that
	 * did not pan, pinch or drag in the build phase acts on the world: the editor toggles blocked
	 * nodes or places and deletes items, a level switches motors or bars. Nothing is handled while
	 * constructing is set.
	 */
	@Override
	public final void update() {
		try {
			if (!constructing) {
				// The back dialog is shown here, on the update after onBackPressed asked for it.
				if (confirmBackPending) {
					confirmBackPending = false;
					activity.showDialog(112, "Go Back",
							"Do you really want to go back?\nYou will lose your creation. You can get the full version to fix this.",
							"Go Back", "Support Developers", "Cancel", this, "");
				}
				List touchEvents = game.getInput().getTouchEvents();
				int size = touchEvents.size();
				for (int i = 0; i < size; i++) {
					TouchEvent event = (TouchEvent) touchEvents.get(i);
					boolean moved;
					if (event.type == 1) {
						this.touchFirst = null;
						this.touchSecond = null;
						pinching = false;
						dragWorldX = 0;
						dragWorldY = 0;
						touchDownX = 0;
						touchDownY = 0;
						touchDownTime = System.currentTimeMillis();
						this.touchFirst = null;
						this.touchSecond = null;
						pinching = false;
						// A release counts as a toolbar tap unless a held zoom button already
						// started repeating or the gesture dragged.
						if ((zoomDirection == 0 || !zoomReady) && !dragging) {
							moved = handleToolTap(event.x, event.y, false);
						} else {
							moved = false;
						}
					} else {
						if (event.type == 0) {
							if (zoomDirection == 0 && !dragging) {
								// On press, bar and motor tools switch at once; the result decides
								// whether the touch goes on to the world.
								toolTouched = handleToolTap(event.x, event.y, true);
							}
							if (!toolTouched) {
								collapseToolPanels();
								// A finger going down while two are stored clears the pinch;
								// otherwise the press is stored as the first or second finger.
								if (this.touchFirst != null && this.touchSecond != null) {
									this.touchFirst = null;
									this.touchSecond = null;
									pinching = false;
								} else if (this.touchFirst == null) {
									this.touchFirst = new TouchEvent();
									this.touchFirst.x = event.x;
									this.touchFirst.y = event.y;
								} else {
									this.touchSecond = new TouchEvent();
									this.touchSecond.x = event.x;
									this.touchSecond.y = event.y;
								}
								// Two fingers at least 3 pixels apart start a pinch. The reference
								// distance is taken from their midpoint to the first finger, and
								// the rest of this batch is skipped.
								if (this.touchFirst != null && this.touchSecond != null) {
									pinchDistance = distanceBetween(this.touchSecond, this.touchFirst);
									if (pinchDistance >= 3.0F) {
										Vector2 center = this.pinchCenter;
										TouchEvent first = this.touchFirst;
										TouchEvent second = this.touchSecond;
										center.set((first.x + second.x) / 2.0F, (first.y + second.y) / 2.0F);
										TouchEvent centerEvent = new TouchEvent();
										centerEvent.x = (int) this.pinchCenter.x;
										centerEvent.y = (int) this.pinchCenter.y;
										pinchDistance = distanceBetween(centerEvent, this.touchFirst);
										pinching = true;
										return;
									}
								}
							}
						} else if (event.type == 2 && pinching) {
							zoomDirection = zoomButtonAt(event.x, event.y);
							if (pinching) {
								TouchEvent centerEvent = new TouchEvent();
								centerEvent.x = (int) this.pinchCenter.x;
								centerEvent.y = (int) this.pinchCenter.y;
								// A finger moving away from the midpoint by more than a pixel
								// zooms in one 0.1 step (a smaller zoom factor), moving closer
								// zooms out, each only inside isInsideBounds.
								float distance = distanceBetween(event, centerEvent);
								if (distance - pinchDistance > 1.0F) {
									if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom - 0.1F)) {
										renderer.zoom = renderer.zoom - 0.1F;
									}
									dragging = true;
									pinchDistance = distance;
								} else if (distance - pinchDistance < -1.0F) {
									if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom + 0.1F)) {
										renderer.zoom = renderer.zoom + 0.1F;
									}
									dragging = true;
									pinchDistance = distance;
								}
								// A release later in this batch ends the pinch before the early
								// return drops those events.
								for (int k = i + 1; k < size; k++) {
									if (((TouchEvent) touchEvents.get(k)).type == 1) {
										this.touchFirst = null;
										this.touchSecond = null;
										pinching = false;
									}
								}
								return;
							}
						}
						moved = false;
					}
					// Press: records where the finger went down on screen and in the world, checks
					// for a zoom button, and delays the auto-zoom repeat.
					if (event.type == 0) {
						touchDownX = event.x;
						touchDownY = event.y;
						Point point = new Point(event.x, event.y);
						point.set(event.x, event.y);
						renderer.touchToWorld(point);
						dragWorldX = (int) point.x;
						dragWorldY = (int) point.y;
						zoomDirection = zoomButtonAt(event.x, event.y);
						zoomReady = false;
						zoomRepeatTime += 350L;
					} else if (event.type == 2 && !pinching && zoomDirection == 0 && (phase == 1 || phase == 0)) {
						this.touchSecond = null;
						// Drags within 100 ms of the press are marked quick and do not pan.
						if (System.currentTimeMillis() - touchDownTime < 100L) {
							dragging = true;
							quickDrag = true;
						} else {
							quickDrag = false;
						}
						if (!isOverToolbar(event.x, event.y) && !quickDrag) {
							Point point = new Point(event.x, event.y);
							point.set(event.x, event.y);
							renderer.touchToWorld(point);
							// A drag of at least dpi/3 × zoom up and to the left of the anchor on
							// both axes re-anchors without moving the camera.
							if (touchDownX - event.x >= dragThreshold * renderer.zoom && touchDownY - event.y >= dragThreshold * renderer.zoom) {
								dragWorldX = (int) point.x;
								dragWorldY = (int) point.y;
								touchDownX = event.x;
								touchDownY = event.y;
							} else if (isInsideBounds(renderer.position.x + (dragWorldX - point.x),
									renderer.position.y + (dragWorldY - point.y), renderer.zoom) && !toolTouched && (dragging
									|| touchDownX - event.x > tapThreshold * renderer.zoom
									|| touchDownY - event.y > tapThreshold * renderer.zoom
									|| touchDownX - event.x < -tapThreshold * renderer.zoom
									|| touchDownY - event.y < -tapThreshold * renderer.zoom)) {
								// While a pan continues outside a run, the anchor moves forward
								// once the finger passes the larger pan threshold.
								if (dragging && phase != 1 && (touchDownX - event.x > panThreshold || touchDownY - event.y > panThreshold
										|| touchDownX - event.x < -panThreshold || touchDownY - event.y < -panThreshold)) {
									dragWorldX = (int) point.x;
									dragWorldY = (int) point.y;
									touchDownX = event.x;
									touchDownY = event.y;
								}
								// On the first drag the anchor is set to the current point, so the
								// camera moves only from the next drag on.
								if (!dragging) {
									dragWorldX = (int) point.x;
									dragWorldY = (int) point.y;
									touchDownX = event.x;
									touchDownY = event.y;
								}
								// The camera moves by the anchor minus the current world point, so
								// the world follows the finger.
								renderer.position.x = renderer.position.x + (dragWorldX - point.x);
								com.dordedor.games.framework.math.Vector2 position = renderer.position;
								float y = renderer.position.y;
								position.y = dragWorldY - point.y + y;
								dragging = true;
								updateCamera();
								moved = true;
								cameraDriven = true;
							}
						}
					}
					// A release acts on the world when it started on a tool, or when it moved
					// nothing in the build phase, and in both cases lies off the toolbar.
					if ((event.type == 1 && toolTouched || event.type == 1 && !moved && !pinching && !dragging && phase == 0
							&& !starting) && !isOverToolbar(event.x, event.y)) {
						int found = 0;
						Point point = new Point(event.x, event.y);
						point.set(event.x, event.y);
						renderer.touchToWorld(point);
						touchWorldX = (int) point.x;
						touchWorldY = (int) point.y;
						if (mode == 11 && !toolTouched) {
							if (!deleteMode && this.pendingToolId == 0) {
								if (this.pendingToolId == 0) {
									// Toggle blocking of grid nodes: pins first, then bars
									Vector2 vector = new Vector2();
									// Pins are tested first through their fixtures; only when none
									// is hit are bars tested, which also accept a tap within 0.4 m
									// of their center. The first hit flips its blocked flag and is
									// pushed to undo.
									vector.x = LevelData.pixelsToMeters(touchWorldX);
									vector.y = LevelData.pixelsToMeters(touchWorldY);
									for (int k = userBodyStart; k < userBodyEnd; k++) {
										if (bodies[k].body != null && bodies[k].hub != null) {
											for (Fixture fixture : bodies[k].body.getFixtureList()) {
												if (fixture.testPoint(vector) && fixture.getBody() == bodies[k].body && found == 0) {
													found = 1;
													undoStack.push(bodies[k], false);
													bodies[k].blocked = !bodies[k].blocked;
												}
											}
										}
									}
									if (found == 0) {
										for (int k = userBodyStart; k < userBodyEnd; k++) {
											if (bodies[k].body != null && bodies[k].hub == null) {
												for (Fixture fixture : bodies[k].body.getFixtureList()) {
													float dst = vector.dst(bodies[k].body.getWorldCenter());
													if ((fixture.testPoint(vector) || dst <= 0.4F) && fixture.getBody() == bodies[k].body
															&& found == 0) {
														found = 1;
														undoStack.push(bodies[k], false);
														bodies[k].blocked = !bodies[k].blocked;
													}
												}
											}
										}
									}
								}
							} else {
								int toolId = this.pendingToolId;
								int x = touchWorldX;
								int y = touchWorldY;
								if (this.pendingToolId != 0 || deleteMode) {
									// Placing a ring with none left only shows a toast.
									if (toolId == 2000 && ringsLeft == 0 && !deleteMode) {
										activity.showToast("You can only use 3 rings");
									}
									if ((toolId == 2000 && ringsLeft > 0 || toolId != 2000 || deleteMode) && (toolId > 1 || deleteMode)) {
										int nothingDeleted = 1;
										if (deleteMode) {
											// Delete: the first live item whose fixture contains
											// the tap is pushed to undo and removed; a deleted
											// ring is given back to the count.
											for (int k = levelBodyStart; k < bodyCount; k++) {
												if (nothingDeleted != 0 && !bodies[k].disabled && bodies[k].type > 1) {
													for (Fixture fixture : bodies[k].body.getFixtureList()) {
														Vector2 vector = new Vector2();
														vector.x = LevelData.pixelsToMeters(touchWorldX);
														vector.y = LevelData.pixelsToMeters(touchWorldY);
														if (fixture.testPoint(vector) && fixture.getBody() == bodies[k].body) {
															if (bodies[k].type == 2000) {
																ringsLeft++;
															}
															undoStack.push(bodies[k], false);
															removeBody(bodies[k]);
															nothingDeleted = 0;
														}
													}
												}
											}
										}
										if (nothingDeleted != 0 && toolId > 1 && !deleteMode) {
											lastPlaceX = x;
											lastPlaceY = y;
											// Snap the touch to the grid of quarter cells
											int gridX = x / 25;
											// Snaps to the nearest quarter-cell node in 25-pixel
											// steps, rows counted from the top. With maxRow 16, y
											// 112 is 4.48 steps and gives row 12, y 113 is 4.52
											// and gives row 11; x 138 is 5.52 steps and gives
											// column 6.
											int gridY = maxRow - y / 25;
											float exactY = maxRow - y / 25.0F;
											if (x / 25.0F - gridX > 0.49F) {
												gridX++;
											}
											if (exactY - gridY < -0.49F) {
												gridY--;
											}
											if (gridX >= 0 && gridX <= maxColumn && gridY >= 0 && gridY <= maxRow) {
												int occupied = 0;
												// Only one live item may occupy a node.
												for (int k = levelBodyStart; k < bodyCount; k++) {
													if (!bodies[k].disabled && bodies[k].type > 1 && bodies[k].body != null
															&& bodies[k].gridX == gridX && bodies[k].gridY == gridY) {
														occupied = 1;
														break;
													}
												}
												if (occupied == 0) {
													ItemDef entry = new ItemDef(toolId, gridX, gridY, -1, "");
													LevelDefinition spec = LevelData.getSpec(toolId);
													LevelDefinition coverSpec = null;
													// Fruits from 4 to 44 get the cover chosen in the
													// panel.
													if (pendingCoverType == -1 && toolId > 3 && toolId < 45) {
														coverSpec = LevelData.getSpec(coverToolId);
													} else if (pendingCoverType != -1) {
														coverSpec = LevelData.getSpec(pendingCoverType);
													}
													// The new item goes through the same path as level
													// entries, then its grid index is set to the snapped
													// node.
													placeLevelEntry(entry, spec, coverSpec);
													undoStack.push(bodies[bodyCount - 1], true);
													if (toolId == 2000) {
														ringsLeft--;
													}
													bodies[bodyCount - 1].gridX = gridX;
													bodies[bodyCount - 1].gridY = gridY;
													PhysicsObject placed = bodies[bodyCount - 1];
													int placedType = bodies[bodyCount - 1].type;
													float animationTime = 0.0F;
													// Keep animations of the same kind in step
													for (int k = 0; k < bodyCount; k++) {
														if (bodies[k].type == placedType) {
															animationTime = bodies[k].animationTime;
															break;
														}
													}
													// The new item takes the animation time of the first
													// body of its type, then every body of that type is
													// set to that time, so they animate in step.
													placed.animationTime = animationTime;
													setAnimationTimeForType(bodies[bodyCount - 1].type, bodies[bodyCount - 1].animationTime);
													resetAnimations();
												}
											}
										}
									}
								}
							}
						} else if (mode == 10) {
							int motorHit = 0;
							// A level tap first looks for an unlocked, unblocked motor pin under
							// the finger and sets it to the selected motor type; setPieceType
							// switches it off when it already has that type.
							for (int k = userBodyStart; k < userBodyEnd; k++) {
								if (!bodies[k].blocked && bodies[k].body != null
										&& (bodies[k].type == 109 || bodies[k].type == 112 || bodies[k].type == 106)
										&& (isToolUnlocked(50) && bodies[k].type == 109 || isToolUnlocked(60) && bodies[k].type == 112
										|| isToolUnlocked(70) && bodies[k].type == 106)) {
									for (Fixture fixture : bodies[k].body.getFixtureList()) {
										Vector2 vector = new Vector2();
										vector.x = LevelData.pixelsToMeters(touchWorldX);
										vector.y = LevelData.pixelsToMeters(touchWorldY);
										if (fixture.testPoint(vector) && fixture.getBody() == bodies[k].body) {
											FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
											undoStack.push(bodies[k], false);
											setPieceType(bodies[k], motorMode, false);
											motorHit = 1;
										}
									}
								}
							}
							// Otherwise the first unlocked, unblocked bar containing the tap, or
							// within 0.4 m of its center, takes the selected brush by the rule in
							// setPieceFixtureType. No bar changes while a zoom button is held.
							if (motorHit == 0 && zoomDirection == 0) {
								int k = userBodyStart;
								int barPlaced = 0;
								for (; k < userBodyEnd; k++) {
									if (!bodies[k].blocked && barPlaced == 0 && bodies[k].body != null
											&& (bodies[k].type == 100 || bodies[k].type == 103)
											&& (isToolUnlocked(10) && brushMode == 100 || isToolUnlocked(20) && brushMode == 103)) {
										for (Fixture fixture : bodies[k].body.getFixtureList()) {
											Vector2 vector = new Vector2();
											vector.x = LevelData.pixelsToMeters(touchWorldX);
											vector.y = LevelData.pixelsToMeters(touchWorldY);
											float dst = vector.dst(bodies[k].body.getWorldCenter());
											if (!fixture.testPoint(vector) && !(dst <= 0.4F) || fixture.getBody() != bodies[k].body) {
												continue;
											}
											FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
											barPlaced = 1;
											undoStack.push(bodies[k], false);
											setPieceFixtureType(bodies[k], fixture, brushMode, false);
										}
									}
								}
							}
						}
					}
					if (event.type == 1) {
						dragging = false;
						zoomDirection = 0;
						toolTouched = false;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Steps the world while running or ending, judges the run, follows the ball, fires at most one
	 * queued event, advances the camera animator and auto-zoom, then draws sky, hills, ground,
	 * walls, grid, trail, items, rings, terrain, hints, toolbar and popups in that order.
	 */
	@Override
	public final void render(float deltaTime) {
		try {
			if (phase == 1 || phase == 3 || phase == 4) {
				long now = System.currentTimeMillis();
				long frameTime = now - lastStepTime;
				// Steps only once more than frameMs has passed. 40 ms since the last step adds
				// 0.040 s, which runs two 1/60 s steps and leaves about 0.0067 s for the next
				// frame; collisionHandler.applyHits runs after each step.
				if (frameTime > frameMs) {
					// Fixed 60 Hz physics steps
					elapsedSeconds = frameTime / 1000.0F;
					stepAccumulator = elapsedSeconds + stepAccumulator;
					int velocitySteps = velocityIterations;
					int positionSteps = velocityIterations;
					for (int guard = Integer.MAX_VALUE; stepAccumulator >= 0.016666668F && guard > 0; guard--) {
						world.step(0.016666668F, velocitySteps, positionSteps);
						collisionHandler.applyHits();
						stepAccumulator -= 0.016666668F;
					}
					world.clearForces();
					lastStepTime = System.currentTimeMillis();
					// A power-up lasts 6000 ms of frame time; when it runs out, the ball gets its
					// normal animation back with an explosion popup.
					if (playerBall.powered) {
						playerBall.powerTimeLeft = playerBall.powerTimeLeft - frameTime;
						if (playerBall.powerTimeLeft <= 0L) {
							playerBall.powered = false;
							playerBall.powerLevel = 6;
							playerBall.powerTimeLeft = 6000L;
							playerBall.animation = FrameworkRegistry.ballAnimation;
							particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.explosionRegion,
									LevelData.metersToPixels(playerBall.body.getPosition().x),
									LevelData.metersToPixels(playerBall.body.getPosition().y), 60.0F, 60.0F, 0.0F, 300, 150, true,
									0, false);
						}
					}
				}
				if (phase == 1) {
					updateSleepState();
					// Win: phase 3, the ball stops, and an overview move, the cleared popup and a
					// move back are queued.
					if (allFruitsHit) {
						if (phase != 3) {
							helpUses = 0;
							phase = 3;
							stopBall();
							// Here worldSize is the larger side in cells, 8 for an 8 by 5 level,
							// so the overview zoom is 0.27 × 8 = 2.16.
							int worldSize = 0;
							if (gridCols > gridRows) {
								worldSize = gridCols;
							}
							if (gridRows >= gridCols) {
								worldSize = gridRows;
							}
							CameraMove move = new CameraMove(worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2,
									0.27F * worldSize, 500, 0);
							this.effectQueue.add(1, move);
							Popup cleared = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.levelClearedRegion,
									worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2, 250.0F * (0.27F * worldSize),
									100.0F * (0.27F * worldSize), 0.0F, 1750, 350, true, 0, false);
							this.effectQueue.add(100, cleared);
							CameraMove moveBack = new CameraMove(worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2,
									0.27F * worldSize, 1, 0);
							this.effectQueue.add(1750, moveBack);
							// Bars and motors the ball left untouched cost points
							for (int i = 0; i < bodyCount; i++) {
								// Each switched-on bar or motor (types 100 to 149) that the ball
								// never touched, and that joins no touched or counted piece, costs
								// 10 points with a camera visit and a popup. counted keeps the
								// rest of its welded group from being charged again, so a group
								// costs 10 once.
								if (!bodies[i].touched && bodies[i].type > 99 && bodies[i].type < 150 && !bodies[i].disabled
										&& isUntouchedChain(bodies[i].body, null)) {
									bodies[i].counted = true;
									scoreboard.score = scoreboard.score - 10;
									CameraMove focus = new CameraMove(LevelData.metersToPixels(bodies[i].body.getPosition().x),
											LevelData.metersToPixels(bodies[i].body.getPosition().y), 1.4F, 150, 0);
									this.effectQueue.add(400, focus);
									Popup lost = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.lostPointsRegion,
											LevelData.metersToPixels(bodies[i].body.getPosition().x),
											LevelData.metersToPixels(bodies[i].body.getPosition().y), 50.0F, 50.0F, 0.0F, 300, 100,
											true, 0, false);
									this.effectQueue.add(200, lost);
								}
							}
							EventQueue queue = this.effectQueue;
							// lastTime is reset when the queue is empty, so the final event's 1000
							// ms delay counts from now; kind 2 calls finishLevel.
							if (queue.events.size() == 0) {
								queue.lastTime = System.currentTimeMillis();
							}
							queue.events.add(new QueuedEvent(2, null, null, 1000L));
							FrameworkRegistry.playSound(FrameworkRegistry.winSound, 1.0F);
						}
					} else if (ballStopped && phase != 4) {
						// Fail: phase 4, the ball is frozen when stopBallOnFail is set, and gets
						// the failure art and animation.
						phase = 4;
						if (stopBallOnFail) {
							stopBall();
							particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.explosionRegion,
									LevelData.metersToPixels(playerBall.body.getPosition().x),
									LevelData.metersToPixels(playerBall.body.getPosition().y), 60.0F, 60.0F, 0.0F, 300, 150, true,
									0, false);
						}
						playerBall.overlayRegion = FrameworkRegistry.coverNormalRegion;
						playerBall.animation = playerBall.failAnimation;
						// worldSize is the rows when rows are not fewer than columns, else the
						// columns.
						int colsSize = gridCols > gridRows ? gridCols : 0;
						int worldSize = gridRows >= gridCols ? gridRows : colsSize;
						// Show the fruits that were missed
						for (int i = levelBodyStart; i < bodyCount; i++) {
							// Every fruit still active and static was missed; the camera visits
							// each one and highlights it.
							if (bodies[i].type > 1 && bodies[i].type < 45 && bodies[i].body.isActive()
									&& bodies[i].body.getType() == BodyType.StaticBody) {
								CameraMove focus = new CameraMove(LevelData.metersToPixels(bodies[i].body.getPosition().x),
										LevelData.metersToPixels(bodies[i].body.getPosition().y), 1.4F, 150, 0);
								this.effectQueue.add(400, focus);
								Popup highlight = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.highlightRegion,
										LevelData.metersToPixels(bodies[i].body.getPosition().x),
										LevelData.metersToPixels(bodies[i].body.getPosition().y), 120.0F, 120.0F, 0.0F, 300, 100,
										true, 0, false);
								this.effectQueue.add(200, highlight);
							}
						}
						CameraMove move = new CameraMove(worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2,
								0.27F * worldSize, 500, 0);
						this.effectQueue.add(550, move);
						Popup tryAgain = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.tryAgainRegion,
								worldWidth / 2 - cellSize / 2, worldHeight / 2 - cellSize / 2, worldWidth * 0.8F,
								worldWidth * 0.8F * 0.375F, 0.0F, 800, 300, true, 0, false);
						this.effectQueue.add(500, tryAgain);
						EventQueue queue = this.effectQueue;
						if (queue.events.size() == 0) {
							queue.lastTime = System.currentTimeMillis();
						}
						// After 1400 ms, kind 3 counts a failure in helpUses and returns to the
						// build phase.
						queue.events.add(new QueuedEvent(3, null, null, 1400L));
						FrameworkRegistry.playSound(FrameworkRegistry.loseSound, 1.0F);
					}
					// Every 150 ms a trail dot is added when the ball moved more than 0.3 m since
					// the last sample.
					if (now - lastTrailTime > 150L) {
						lastTrailTime = System.currentTimeMillis();
						if (playerBall.body.getWorldCenter().dst(lastBallPos) > 0.3F) {
							trail.add(new Vector2(LevelData.metersToPixels(playerBall.body.getWorldCenter().x),
									LevelData.metersToPixels(playerBall.body.getWorldCenter().y)));
						}
						lastBallPos.set(playerBall.body.getWorldCenter());
					}
				}
			}
			// During a run the camera follows the ball unless the user panned.
			if (phase == 1 && !cameraDriven) {
				try {
					renderer.position.x = LevelData.metersToPixels(playerBall.body.getWorldCenter().x);
					renderer.position.y = LevelData.metersToPixels(playerBall.body.getWorldCenter().y);
					updateCamera();
				} catch (Exception e) {
				}
			}
			EventQueue queue = this.effectQueue;
			// The first event fires once its delay is exceeded since lastTime, which is then
			// renewed, so delays chain: each counts from the event before it. The event is removed
			// even if handling it throws.
			if (queue.events.size() > 0
					&& ((QueuedEvent) queue.events.get(0)).delay < System.currentTimeMillis() - queue.lastTime) {
				try {
					QueuedEvent event = (QueuedEvent) queue.events.get(0);
					// Kinds: 0 popup, 1 camera move, 2 finish, 3 back to build, 4 release the
					// ball.
					if (event.kind == 0) {
						if (event.popup != null) {
							queue.popups.spawn(event.popup.texture, event.popup.region, event.popup.x, event.popup.y,
									event.popup.width, event.popup.height, event.popup.angle, event.popup.holdTime,
									event.popup.growTime, event.popup.fade, event.popup.layer, event.popup.loop);
						}
					} else if (event.kind == 1) {
						if (event.move != null) {
							queue.animator.moveTo(event.move.targetX, event.move.targetY, event.move.targetZoom, event.move.durationMillis,
									event.move.delay);
						}
					} else if (event.kind == 2) {
						queue.screen.finishLevel();
					} else if (event.kind == 3) {
						LevelScreen screen = queue.screen;
						screen.phase = 1;
						helpUses++;
						screen.controller.levelScreen.togglePlayMode();
					} else if (event.kind == 4) {
						queue.screen.releaseBall();
					}
					queue.lastTime = System.currentTimeMillis();
				} finally {
					queue.events.remove(0);
				}
			}
			animatorHolder.advance();
			// When the animator stops, constructing is cleared, which togglePlayMode reads.
			if (!animatorHolder.running) {
				this.constructing = false;
			}
			// Held zoom buttons keep zooming
			if (System.currentTimeMillis() - zoomRepeatTime > 25L) {
				// Auto-zoom: every 25 ms a held zoom button changes zoom by 0.01, within
				// isInsideBounds.
				zoomRepeatTime = System.currentTimeMillis();
				zoomReady = true;
				if (zoomDirection == 1) {
					renderer.setViewportAndMatrices();
					if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom - 0.01F)) {
						renderer.zoom = renderer.zoom - 0.01F;
						updateCamera();
					}
				} else if (zoomDirection == 2) {
					renderer.setViewportAndMatrices();
					if (isInsideBounds(renderer.position.x, renderer.position.y, renderer.zoom + 0.01F)) {
						renderer.zoom = renderer.zoom + 0.01F;
						updateCamera();
					}
				}
			}
			updateCamera();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			renderer.setViewportAndMatrices();
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			renderer.setViewportAndMatrices();
			try {
				gl.glClearColor(0.85098046F, 0.9058824F, 1.0F, 0.0F);
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				renderer.setViewportAndMatrices();
				gl.glEnable(GL10.GL_TEXTURE_2D);
				// Sky and hills are skipped when the peak frame rate is 15 or less.
				if (LevelData.peakFps > 15) {
					if (worldIndex == 2) {
						camera.beginBatch(FrameworkRegistry.skyTexture2);
					} else if (worldIndex == 3) {
						camera.beginBatch(FrameworkRegistry.skyTexture3);
					} else {
						camera.beginBatch(FrameworkRegistry.skyTexture);
					}
					if (worldIndex == 2) {
						camera.drawSprite(baseWidth / 2 * renderer.zoom + renderer.position.x - renderer.frustumWidth * renderer.zoom / 2.0F,
								baseHeight / 2 * renderer.zoom + renderer.position.y - renderer.frustumHeight * renderer.zoom / 2.0F,
								(baseWidth + 10) * renderer.zoom, (baseHeight + 10) * renderer.zoom, FrameworkRegistry.backgroundRegion2);
					} else if (worldIndex == 3) {
						camera.drawSprite(baseWidth / 2 * renderer.zoom + renderer.position.x - renderer.frustumWidth * renderer.zoom / 2.0F,
								baseHeight / 2 * renderer.zoom + renderer.position.y - renderer.frustumHeight * renderer.zoom / 2.0F,
								(baseWidth + 10) * renderer.zoom, (baseHeight + 10) * renderer.zoom, FrameworkRegistry.backgroundRegion3);
					} else {
						camera.drawSprite(baseWidth / 2 * renderer.zoom + renderer.position.x - renderer.frustumWidth * renderer.zoom / 2.0F,
								baseHeight / 2 * renderer.zoom + renderer.position.y - renderer.frustumHeight * renderer.zoom / 2.0F,
								(baseWidth + 10) * renderer.zoom, (baseHeight + 10) * renderer.zoom, FrameworkRegistry.backgroundRegion);
					}
					float hillsEnd = (bottomWall.width + 250.0F) * renderer.zoom;
					// Hills scroll at 0.8 of the camera's speed and are spaced 410 pixels apart
					// plus half the extra width gained from zoom.
					for (float x = -200.0F; x <= hillsEnd; x = 410.0F + (410.0F * renderer.zoom - 410.0F) * 0.5F + x) {
						if (worldIndex == 2) {
							camera.drawSprite(renderer.position.x * 0.8F + x - renderer.frustumWidth * renderer.zoom / 2.0F,
									LevelData.metersToPixels(bottomWall.body.getPosition().y) + 250.0F + renderer.position.y * 0.8F
									- renderer.frustumHeight * renderer.zoom / 2.0F,
									420.0F + (420.0F * renderer.zoom - 420.0F) * 0.5F, 260.0F + (220.0F * renderer.zoom - 220.0F) * 0.5F,
									0.0F, FrameworkRegistry.hillsRegion2, renderer);
						} else if (worldIndex == 3) {
							camera.drawSprite(renderer.position.x * 0.8F + x - renderer.frustumWidth * renderer.zoom / 2.0F,
									LevelData.metersToPixels(bottomWall.body.getPosition().y) + 250.0F + renderer.position.y * 0.8F
									- renderer.frustumHeight * renderer.zoom / 2.0F,
									420.0F + (420.0F * renderer.zoom - 420.0F) * 0.5F, 260.0F + (220.0F * renderer.zoom - 220.0F) * 0.5F,
									0.0F, FrameworkRegistry.hillsRegion3, renderer);
						} else {
							camera.drawSprite(renderer.position.x * 0.8F + x - renderer.frustumWidth * renderer.zoom / 2.0F,
									LevelData.metersToPixels(bottomWall.body.getPosition().y) + 250.0F + renderer.position.y * 0.8F
									- renderer.frustumHeight * renderer.zoom / 2.0F,
									420.0F + (420.0F * renderer.zoom - 420.0F) * 0.5F, 260.0F + (220.0F * renderer.zoom - 220.0F) * 0.5F,
									0.0F, FrameworkRegistry.hillsRegion, renderer);
						}
					}
					camera.endBatch();
				}
				// Ground strips tile from 400 pixels beyond the floor width on the left to 2.6
				// floor widths, every 195 or 200 pixels.
				camera.beginBatch(FrameworkRegistry.terrainTexture);
				float undergroundX = -400.0F - bottomWall.width;
				float undergroundEnd = bottomWall.width * 2.6F;
				for (; undergroundX <= undergroundEnd; undergroundX += 195.0F) {
					camera.drawSprite(undergroundX, LevelData.metersToPixels(bottomWall.body.getPosition().y) - 360.0F, 200.0F,
							430.0F, 0.0F, FrameworkRegistry.undergroundRegion, renderer);
				}
				float buildingsX = -400.0F - bottomWall.width;
				float buildingsEnd = bottomWall.width * 2.6F;
				for (; buildingsX <= buildingsEnd; buildingsX += 195.0F) {
					camera.drawSprite(buildingsX, LevelData.metersToPixels(bottomWall.body.getPosition().y) - 70.0F, 200.0F,
							190.0F, 0.0F, FrameworkRegistry.buildingsRegion, renderer);
				}
				float grassX = -400.0F - bottomWall.width;
				float grassEnd = bottomWall.width * 2.6F;
				for (; grassX <= grassEnd; grassX += 200.0F) {
					camera.drawSprite(grassX, LevelData.metersToPixels(bottomWall.body.getPosition().y) + 46.0F, 219.0F, 72.0F,
							0.0F, FrameworkRegistry.grassRegion, renderer);
				}
				camera.endBatch();
				gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
			} catch (Exception e) {
			}
			try {
				camera.beginBatch(FrameworkRegistry.terrainTexture);
				// Wall art: side pieces four times the wall width and taller than the world, and
				// several copies of the ceiling art along the top.
				camera.drawSprite(LevelData.metersToPixels(leftWall.body.getPosition().x) - leftWall.width / 2.0F,
						worldHeight / 2, leftWall.width * 4.0F, worldHeight + toolSize * 2 + 150, 0.0F, leftWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(rightWall.body.getPosition().x) - leftWall.width / 2.0F,
						worldHeight / 2, rightWall.width * 4.0F, worldHeight + toolSize * 2 + 150, 0.0F, rightWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(rightWall.body.getPosition().x), worldHeight + toolSize * 2.0F, 500.0F,
						150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(rightWall.body.getPosition().x), worldHeight + 100 + toolSize * 2,
						500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(rightWall.body.getPosition().x) - 200.0F,
						worldHeight + 85 + toolSize * 2, 500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(rightWall.body.getPosition().x) + 200.0F,
						worldHeight + 80 + toolSize * 2, 500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(leftWall.body.getPosition().x) + 30.0F, worldHeight + toolSize * 1.8F,
						510.0F, 160.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(leftWall.body.getPosition().x) + 10.0F,
						worldHeight + 85 + toolSize * 2, 500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(leftWall.body.getPosition().x) - 200.0F,
						worldHeight + 85 + toolSize * 2, 500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.drawSprite(LevelData.metersToPixels(leftWall.body.getPosition().x) + 200.0F,
						worldHeight + 80 + toolSize * 2, 500.0F, 150.0F, 0.0F, topWall.region, renderer);
				camera.endBatch();
			} catch (Exception e) {
			}
			try {
				// Grid bars and pins: disabled ones first, active ones on top
				camera.beginBatch(FrameworkRegistry.itemsTexture);
				// Two passes draw disabled pieces before enabled ones, so switched-on bars and
				// pins sit on top. Story levels hide blocked pieces; the editor shows them with
				// blocked art.
				boolean disabledPass = true;
				for (int pass = 0; pass < 2; pass++) {
					if (pass == 1) {
						disabledPass = false;
					}
					for (int i = userBodyStart; i < userBodyEnd; i++) {
						if (bodies[i].disabled == disabledPass && (mode == 11 || !bodies[i].blocked && mode == 10)
								&& bodies[i].type > 99 && bodies[i].type < 151) {
							TextureRegion region;
							if (!bodies[i].disabled) {
								region = bodies[i].region;
							} else {
								region = bodies[i].lockedRegion;
							}
							if (mode == 11 && bodies[i].blocked) {
								if (region == FrameworkRegistry.gridBarRegion) {
									region = FrameworkRegistry.blockedBarRegion;
								} else if (region == FrameworkRegistry.gridPinRegion) {
									region = FrameworkRegistry.blockedPinRegion;
								}
							}
							if (region != null) {
								Vector2 position = bodies[i].body.getPosition();
								// Box2D angles are radians; the batch takes degrees.
								float angle = (float) (bodies[i].body.getAngle() * 57.29577951308232);
								// Circles store height 0 and are drawn square from their width.
								float height = bodies[i].height <= 0.0F ? bodies[i].width : bodies[i].height;
								camera.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y),
										bodies[i].width, height, angle, region, renderer);
							}
						}
					}
				}
				for (Vector2 point : trail) {
					camera.drawSprite(point.x, point.y, 15.0F, 15.0F, 0.0F, FrameworkRegistry.trailDotRegion, renderer);
				}
				camera.endBatch();
			} catch (Exception e) {
			}
			try {
				// Items of types 1 to 99, the ball included, each get their own batch since their
				// textures differ; animated bodies advance their own clock by deltaTime.
				for (int i = levelBodyStart; i < bodyCount; i++) {
					if (!bodies[i].disabled && bodies[i].type > 0 && bodies[i].type <= 99) {
						Vector2 position = bodies[i].body.getPosition();
						float angle = (float) (bodies[i].body.getAngle() * 57.29577951308232);
						float height;
						if (bodies[i].height <= 0.0F) {
							height = bodies[i].width;
						} else {
							height = bodies[i].height;
						}
						camera.beginBatch(bodies[i].texture);
						if (bodies[i].animation != null) {
							bodies[i].animationTime += deltaTime;
							camera.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y),
									bodies[i].width, height, angle, bodies[i].animation.getKeyFrame(bodies[i].animationTime), renderer);
						} else {
							camera.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y),
									bodies[i].width, height, angle, bodies[i].region, renderer);
						}
						// Covers show while the item is static, and ring covers (203) also while
						// the ring falls.
						if (bodies[i].overlayRegion != null
								&& (bodies[i].body.getType() == BodyType.StaticBody || bodies[i].coverType == 203)) {
							camera.drawSprite(LevelData.metersToPixels(position.x), LevelData.metersToPixels(position.y),
									bodies[i].width + 15.0F, height + 18.0F, angle, bodies[i].overlayRegion, renderer);
						}
						camera.endBatch();
					}
				}
			} catch (Exception e) {
			}
			try {
				camera.beginBatch(FrameworkRegistry.itemsTexture);
				int drawn = 0;
				for (int i = 0; i < bodyCount; i++) {
					// Rings and other types from 1000 to 2099 share the items texture; unanimated
					// ones are drawn at twice their width and height.
					if (!bodies[i].disabled && bodies[i].type > 999 && bodies[i].type < 2100) {
						float angle = (float) (bodies[i].body.getAngle() * 57.29577951308232);
						float height;
						if (bodies[i].height <= 0.0F) {
							height = bodies[i].width;
						} else {
							height = bodies[i].height;
						}
						if (bodies[i].animation != null) {
							bodies[i].animationTime += deltaTime;
							camera.drawSprite(LevelData.metersToPixels(bodies[i].body.getPosition().x),
									LevelData.metersToPixels(bodies[i].body.getPosition().y), bodies[i].width, height, angle,
									bodies[i].animation.getKeyFrame(bodies[i].animationTime), renderer);
							drawn = 1;
						} else {
							camera.drawSprite(LevelData.metersToPixels(bodies[i].body.getPosition().x),
									LevelData.metersToPixels(bodies[i].body.getPosition().y), bodies[i].width * 2.0F,
									height * 2.0F, angle, bodies[i].region, renderer);
							drawn = 1;
						}
					}
				}
				if (drawn != 0) {
					camera.endBatch();
				}
			} catch (Exception e) {
			}
			try {
				// Front grass goes over the items, then terrain pieces (types above 20000) are
				// drawn.
				camera.beginBatch(FrameworkRegistry.terrainTexture);
				for (float x = -400.0F - bottomWall.width; x <= bottomWall.width * 2.6F; x += 200.0F) {
					camera.drawSprite(x, LevelData.metersToPixels(bottomWall.body.getPosition().y) + 46.0F, 219.0F, 72.0F, 0.0F,
							FrameworkRegistry.grassFrontRegion, renderer);
				}
				for (int i = 0; i < bodyCount; i++) {
					if (!bodies[i].disabled && bodies[i].type > 20000) {
						camera.drawSprite(LevelData.metersToPixels(bodies[i].body.getPosition().x),
								LevelData.metersToPixels(bodies[i].body.getPosition().y), bodies[i].width, bodies[i].height, 0.0F,
								bodies[i].region, renderer);
					}
				}
				camera.endBatch();
			} catch (Exception e) {
			}
			// Tutorial art appears only in the build phase of world 1 levels 1, 7 and 8.
			if (worldIndex == 1 && (levelIndex == 1 || levelIndex == 7 || levelIndex == 8) && phase == 0) {
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				camera.beginBatch(FrameworkRegistry.itemsTexture);
				if (worldIndex == 1 && levelIndex == 1) {
					camera.drawSprite(hintFruitBox.lowerLeft.x + hintFruitBox.width / 2.0F, hintFruitBox.lowerLeft.y + hintFruitBox.height / 2.0F,
							hintFruitBox.width, hintFruitBox.height, 0.0F, FrameworkRegistry.highlightRegion, renderer);
					camera.drawSprite(hintTextBox.lowerLeft.x + hintTextBox.width / 2.0F, hintTextBox.lowerLeft.y + hintTextBox.height / 2.0F,
							hintTextBox.width, hintTextBox.height, 0.0F, FrameworkRegistry.hintTextRegion, renderer);
					camera.drawSprite(hintPlayBox.lowerLeft.x + hintPlayBox.width / 2.0F, hintPlayBox.lowerLeft.y + hintPlayBox.height / 2.0F,
							hintPlayBox.width, hintPlayBox.height, 0.0F, FrameworkRegistry.hintPlayRegion, renderer);
				} else if (worldIndex == 1 && levelIndex == 7) {
					camera.drawSprite(hintLevel7Box.lowerLeft.x + hintLevel7Box.width / 2.0F,
							hintLevel7Box.lowerLeft.y + hintLevel7Box.height / 2.0F, hintLevel7Box.width, hintLevel7Box.height, 0.0F,
							FrameworkRegistry.hintLevel7Region, renderer);
				} else if (worldIndex == 1 && levelIndex == 8) {
					camera.drawSprite(hintLevel8Box.lowerLeft.x + hintLevel8Box.width / 2.0F,
							hintLevel8Box.lowerLeft.y + hintLevel8Box.height / 2.0F, hintLevel8Box.width, hintLevel8Box.height, 0.0F,
							FrameworkRegistry.hintLevel8Region, renderer);
				}
				camera.endBatch();
			}
			if (!hideToolbar) {
				drawToolbar();
			}
			Popups popups = particles;
			for (int i = 0; i < popups.items.size(); i++) {
				Popup popup = (Popup) popups.items.get(i);
				if (!popup.finished) {
					// A popup's clock starts when it is first drawn.
					if (popup.startTime == 0L) {
						popup.startTime = System.currentTimeMillis();
					}
					popup.currentTime = System.currentTimeMillis();
					// Grows in steps of 40 ms, then stays for its hold time
					float width = (popup.currentTime - popup.startTime) / 40L * (popup.width / (popup.growTime / 40));
					// With growTime 200 there are 5 steps of 40 ms, so after 85 ms a 100-wide
					// popup is 2 × 20 = 40 wide; the size is capped at full.
					float height = (popup.currentTime - popup.startTime) / 40L * (popup.height / (popup.growTime / 40));
					if (width > popup.width) {
						width = popup.width;
					}
					if (height > popup.height) {
						height = popup.height;
					}
					popups.batcher.beginBatch(FrameworkRegistry.itemsTexture);
					popups.batcher.drawSprite(popup.x, popup.y, width, height, popup.region);
					popups.batcher.endBatch();
					int holdTime = popup.holdTime;
					// Finished once grow and hold time have both passed; finished popups are
					// removed by the loop below.
					if (popup.growTime + holdTime < popup.currentTime - popup.startTime) {
						popup.finished = true;
					}
				}
			}
			int index = 0;
			while (index < popups.items.size()) {
				if (((Popup) popups.items.get(index)).finished) {
					popups.items.remove(index);
					continue;
				}
				index++;
			}
			if (ghostRect != null) {
				camera.beginBatch(FrameworkRegistry.itemsTexture);
				camera.drawSprite(ghostRect.lowerLeft.x, ghostRect.lowerLeft.y, ghostRect.width, ghostRect.height, 0.0F,
						FrameworkRegistry.selectedRegion);
				camera.endBatch();
			}
			gl.glDisable(GL10.GL_BLEND);
			toggleBlink();
		} catch (Exception e) {
		}
	}

	/**
	 * Handles dialog answers. In a level, choice 0 runs the help: below level 8 the construction
	 * is cleared and a fixed set of pieces placed by grid index, otherwise a VIEW intent opens the
	 * full version's store page. In the editor, dialog 112 saves and leaves on choice 0 or opens
	 * the store on choice 1; other editor dialogs open the store on choice 0.
	 */
	@Override
	public final void onDialogResult(int dialogId, int choice, String text) {
		if (mode == 10) {
			if (choice == 0 && !hintDone) {
				if (levelIndex < 8) {
					// Places part of a known solution
					clearConstruction();
					// Hint pieces use bodyGrid indexes (quarter cells, row 0 at the bottom):
					// setCellPiece switches a bar to 100 or 103, setCellPieceLoose sets a motor
					// pin to 109, 112 or 106. clearConstruction left every piece off, so each call
					// switches one on.
					if (worldIndex == 1) {
						if (levelIndex == 1) {
							// (1, 7) is the 135-degree half bar centered at x 25, y 175.
							setCellPiece(1, 7, 100);
						} else if (levelIndex == 2) {
							setCellPiece(1, 7, 100);
							setCellPiece(3, 5, 100);
							setCellPiece(6, 4, 100);
						} else if (levelIndex == 3) {
							setCellPiece(1, 15, 100);
							setCellPiece(3, 13, 100);
							setCellPiece(6, 12, 100);
							setCellPiece(10, 12, 100);
							setCellPiece(15, 11, 100);
							setCellPiece(13, 5, 100);
						} else if (levelIndex == 4) {
							setCellPiece(1, 3, 103);
						} else if (levelIndex == 5) {
							setCellPiece(1, 3, 100);
							setCellPiece(3, 1, 100);
							setCellPiece(6, 0, 100);
							setCellPiece(10, 0, 100);
							setCellPiece(8, 2, 100);
							setCellPiece(8, 6, 100);
							setCellPieceLoose(8, 4, 112);
						} else if (levelIndex == 6) {
							setCellPieceLoose(2, 14, 109);
							setCellPiece(1, 15, 100);
						} else if (levelIndex == 7) {
							setCellPieceLoose(2, 14, 109);
							setCellPiece(3, 13, 100);
							setCellPiece(22, 12, 100);
						} else if (levelIndex == 8) {
							setCellPiece(1, 19, 100);
							setCellPiece(3, 17, 100);
							setCellPiece(6, 16, 100);
							setCellPiece(10, 16, 100);
						} else if (levelIndex == 9) {
							setCellPiece(0, 10, 100);
							setCellPiece(0, 14, 100);
							setCellPiece(1, 3, 100);
							setCellPiece(3, 1, 100);
							setCellPiece(6, 0, 100);
							setCellPiece(10, 0, 103);
							setCellPiece(14, 0, 100);
							setCellPieceLoose(16, 0, 109);
						} else if (levelIndex == 10) {
							setCellPiece(2, 8, 100);
							setCellPiece(6, 8, 100);
							setCellPieceLoose(4, 8, 109);
						} else if (levelIndex == 11) {
							setCellPiece(1, 7, 100);
							setCellPiece(9, 7, 100);
							setCellPiece(10, 12, 100);
							setCellPieceLoose(2, 6, 109);
							setCellPieceLoose(10, 6, 109);
						} else if (levelIndex == 12) {
							setCellPiece(2, 8, 100);
							setCellPieceLoose(4, 8, 109);
							setCellPiece(14, 12, 103);
						} else if (levelIndex == 13) {
							setCellPiece(1, 11, 100);
							setCellPiece(3, 9, 100);
							setCellPiece(6, 8, 100);
							setCellPieceLoose(8, 8, 109);
							setCellPiece(10, 8, 100);
							setCellPiece(10, 24, 100);
						} else if (levelIndex == 14) {
							setCellPieceLoose(2, 18, 109);
						} else if (levelIndex == 15) {
							setCellPiece(1, 11, 100);
							setCellPiece(10, 0, 103);
							setCellPieceLoose(12, 0, 109);
							setCellPiece(14, 0, 103);
							setCellPiece(20, 18, 100);
							setCellPieceLoose(20, 20, 109);
							setCellPiece(20, 22, 100);
							setCellPieceLoose(20, 28, 106);
							setCellPiece(18, 28, 100);
						} else if (levelIndex == 16) {
							setCellPiece(1, 23, 100);
							setCellPiece(3, 21, 100);
							setCellPiece(9, 15, 100);
							setCellPiece(11, 13, 100);
							setCellPieceLoose(16, 8, 109);
						} else if (levelIndex == 17) {
							setCellPiece(1, 23, 100);
							setCellPieceLoose(2, 22, 109);
							setCellPiece(15, 29, 100);
						} else if (levelIndex == 18) {
							setCellPieceLoose(0, 24, 106);
							setCellPiece(2, 24, 100);
							setCellPiece(3, 21, 100);
							setCellPiece(9, 7, 100);
							setCellPiece(11, 5, 100);
							setCellPiece(13, 3, 100);
							setCellPiece(15, 1, 100);
							setCellPiece(18, 0, 100);
							setCellPieceLoose(20, 0, 109);
							setCellPiece(22, 0, 100);
						} else if (levelIndex == 19) {
							setCellPiece(3, 31, 100);
							setCellPieceLoose(2, 30, 109);
							setCellPiece(1, 29, 100);
							setCellPiece(19, 29, 100);
							setCellPiece(17, 21, 100);
						} else if (levelIndex == 20) {
							setCellPiece(6, 24, 103);
							setCellPieceLoose(8, 24, 112);
							setCellPiece(10, 24, 103);
							setCellPiece(1, 23, 100);
							setCellPiece(3, 21, 100);
							setCellPiece(6, 20, 100);
							setCellPiece(10, 20, 100);
							setCellPiece(14, 20, 103);
							setCellPiece(18, 20, 103);
							setCellPiece(22, 20, 103);
							setCellPiece(30, 20, 103);
						} else if (levelIndex == 21) {
						}
					} else if (worldIndex == 2) {
						if (levelIndex == 1) {
							setCellPiece(1, 19, 100);
							setCellPiece(3, 17, 100);
							setCellPiece(6, 16, 100);
							setCellPiece(7, 13, 100);
						} else if (levelIndex == 2) {
							setCellPiece(1, 15, 100);
							setCellPiece(2, 12, 103);
							setCellPiece(6, 12, 103);
							setCellPiece(10, 12, 103);
							setCellPiece(14, 12, 103);
							setCellPiece(19, 7, 100);
							setCellPiece(21, 9, 100);
						} else if (levelIndex == 3) {
							setCellPiece(1, 3, 100);
							setCellPiece(1, 23, 100);
							setCellPieceLoose(2, 2, 109);
							setCellPiece(3, 21, 100);
							setCellPiece(5, 11, 100);
							setCellPiece(6, 16, 100);
							setCellPieceLoose(8, 16, 109);
							setCellPiece(10, 16, 100);
							setCellPiece(27, 11, 100);
							setCellPiece(28, 14, 100);
							setCellPiece(28, 18, 103);
						} else if (levelIndex == 4) {
							setCellPiece(1, 35, 100);
							setCellPiece(3, 33, 100);
							setCellPiece(6, 32, 100);
							setCellPiece(10, 32, 100);
							setCellPiece(14, 32, 100);
							setCellPiece(18, 32, 100);
							setCellPiece(22, 32, 100);
							setCellPiece(27, 31, 100);
						} else if (levelIndex == 5) {
							setCellPieceLoose(2, 38, 109);
							setCellPiece(3, 37, 100);
							setCellPiece(3, 9, 100);
							setCellPiece(3, 29, 100);
							setCellPiece(10, 40, 100);
							setCellPiece(14, 40, 100);
							setCellPiece(18, 40, 100);
							setCellPiece(22, 40, 100);
							setCellPiece(30, 40, 100);
							setCellPiece(26, 40, 100);
							setCellPiece(35, 41, 100);
							setCellPiece(33, 43, 100);
							setCellPiece(22, 36, 100);
							setCellPieceLoose(24, 36, 109);
							setCellPiece(26, 36, 100);
							setCellPiece(36, 38, 100);
							setCellPiece(33, 33, 100);
							setCellPiece(35, 35, 100);
							setCellPiece(10, 32, 100);
							setCellPiece(6, 32, 100);
							setCellPiece(14, 32, 100);
							setCellPiece(18, 32, 100);
							setCellPiece(26, 32, 100);
							setCellPiece(22, 32, 100);
							setCellPiece(30, 32, 100);
							setCellPiece(0, 34, 100);
							setCellPiece(1, 31, 100);
						} else if (levelIndex == 6) {
							setCellPiece(1, 7, 100);
							setCellPiece(3, 5, 100);
							setCellPiece(6, 4, 100);
							setCellPiece(10, 4, 100);
							setCellPiece(14, 0, 100);
							setCellPiece(14, 4, 100);
							setCellPieceLoose(16, 4, 109);
							setCellPieceLoose(16, 12, 106);
							setCellPiece(18, 0, 100);
							setCellPiece(18, 4, 100);
							setCellPiece(18, 12, 100);
							setCellPiece(21, 1, 103);
							setCellPiece(26, 4, 103);
							setCellPiece(27, 5, 103);
							setCellPiece(27, 7, 103);
							setCellPieceLoose(28, 8, 106);
							setCellPiece(28, 10, 100);
						} else if (levelIndex == 7) {
							setCellPiece(5, 7, 100);
							setCellPiece(7, 5, 100);
							setCellPiece(10, 4, 100);
							setCellPiece(12, 6, 100);
							setCellPieceLoose(12, 8, 112);
							setCellPiece(14, 4, 100);
							setCellPiece(17, 5, 100);
							setCellPiece(19, 7, 100);
							setCellPiece(22, 8, 100);
							setCellPiece(26, 8, 100);
							setCellPiece(30, 8, 100);
							setCellPiece(34, 8, 100);
						} else if (levelIndex == 8) {
							setCellPiece(1, 5, 100);
							setCellPiece(1, 11, 103);
							setCellPieceLoose(2, 6, 109);
							setCellPiece(18, 4, 103);
							setCellPiece(20, 10, 100);
						} else if (levelIndex == 9) {
							setCellPiece(1, 7, 100);
							setCellPiece(3, 5, 100);
							setCellPiece(5, 3, 100);
							setCellPiece(7, 1, 100);
							setCellPiece(10, 0, 100);
							setCellPiece(12, 2, 100);
							setCellPieceLoose(12, 4, 112);
							setCellPiece(12, 6, 100);
							setCellPiece(14, 0, 100);
						} else if (levelIndex == 10) {
							setCellPieceLoose(2, 22, 109);
							setCellPiece(3, 23, 100);
							setCellPiece(10, 28, 100);
						} else if (levelIndex == 11) {
							setCellPiece(5, 7, 100);
							setCellPiece(7, 5, 100);
							setCellPiece(10, 4, 100);
							setCellPiece(14, 4, 100);
							setCellPieceLoose(16, 4, 109);
							setCellPiece(18, 4, 100);
						} else if (levelIndex == 12) {
							setCellPiece(13, 15, 100);
							setCellPiece(15, 15, 100);
							setCellPieceLoose(16, 16, 109);
							setCellPiece(17, 17, 100);
							setCellPiece(19, 15, 103);
							setCellPiece(19, 17, 103);
							setCellPiece(19, 27, 103);
							setCellPiece(20, 14, 103);
							setCellPieceLoose(20, 16, 106);
							setCellPiece(21, 15, 103);
							setCellPiece(21, 17, 103);
							setCellPiece(23, 11, 100);
							setCellPiece(23, 17, 100);
							setCellPieceLoose(24, 16, 112);
							setCellPieceLoose(24, 24, 112);
							setCellPiece(25, 15, 100);
							setCellPiece(25, 25, 100);
							setCellPiece(27, 15, 100);
						} else if (levelIndex == 13) {
							setCellPiece(1, 19, 100);
							setCellPiece(3, 17, 100);
							setCellPiece(5, 15, 100);
							setCellPiece(7, 13, 100);
							setCellPiece(9, 11, 100);
							setCellPiece(10, 12, 100);
							setCellPiece(11, 11, 100);
							setCellPieceLoose(12, 12, 106);
							setCellPiece(14, 12, 103);
							setCellPiece(15, 11, 103);
							setCellPieceLoose(18, 10, 106);
						} else if (levelIndex == 14) {
							setCellPiece(1, 7, 100);
							setCellPiece(3, 5, 100);
							setCellPiece(6, 4, 100);
							setCellPiece(10, 4, 100);
							setCellPiece(12, 6, 100);
							setCellPieceLoose(12, 8, 112);
							setCellPiece(12, 10, 100);
							setCellPiece(14, 4, 100);
							setCellPiece(17, 5, 100);
							setCellPiece(17, 9, 100);
							setCellPiece(17, 11, 100);
							setCellPieceLoose(18, 10, 112);
							setCellPiece(19, 7, 100);
							setCellPiece(19, 9, 100);
							setCellPiece(19, 11, 100);
							setCellPiece(21, 9, 100);
							setCellPiece(21, 13, 100);
							setCellPiece(21, 15, 100);
							setCellPieceLoose(22, 14, 112);
							setCellPiece(23, 11, 100);
							setCellPiece(23, 15, 100);
							setCellPiece(25, 13, 100);
							setCellPiece(25, 17, 100);
							setCellPiece(25, 19, 100);
							setCellPieceLoose(26, 18, 112);
							setCellPiece(27, 15, 100);
							setCellPiece(27, 17, 100);
							setCellPiece(27, 19, 100);
							setCellPiece(29, 17, 100);
							setCellPiece(29, 21, 100);
							setCellPiece(29, 23, 100);
							setCellPieceLoose(30, 22, 112);
							setCellPiece(31, 19, 100);
							setCellPiece(31, 21, 100);
							setCellPiece(31, 23, 100);
						} else if (levelIndex == 15) {
							setCellPiece(1, 17, 100);
							setCellPieceLoose(2, 18, 109);
						} else if (levelIndex == 16) {
							setCellPiece(0, 34, 100);
							setCellPiece(1, 31, 100);
							setCellPieceLoose(4, 24, 112);
							setCellPiece(5, 23, 100);
							setCellPiece(7, 31, 100);
							setCellPiece(7, 33, 100);
							setCellPieceLoose(8, 32, 112);
							setCellPiece(9, 31, 100);
							setCellPiece(9, 33, 100);
						} else if (levelIndex == 17) {
							setCellPiece(0, 18, 100);
							setCellPiece(1, 27, 100);
							setCellPiece(3, 25, 100);
							setCellPiece(3, 27, 100);
							setCellPieceLoose(4, 28, 112);
							setCellPiece(6, 24, 103);
							setCellPiece(10, 24, 103);
							setCellPiece(14, 24, 103);
							setCellPiece(13, 17, 103);
							setCellPiece(15, 19, 103);
							setCellPiece(17, 21, 103);
							setCellPieceLoose(18, 22, 106);
							setCellPiece(19, 21, 103);
							setCellPieceLoose(20, 4, 109);
							setCellPiece(20, 26, 100);
							setCellPiece(21, 17, 100);
							setCellPieceLoose(22, 18, 106);
							setCellPiece(23, 17, 100);
						} else if (levelIndex == 18) {
							setCellPiece(2, 4, 100);
							setCellPieceLoose(4, 4, 109);
							setCellPiece(6, 4, 100);
							setCellPieceLoose(6, 30, 106);
							setCellPiece(7, 31, 100);
						} else if (levelIndex == 19) {
							setCellPieceLoose(0, 16, 112);
							setCellPiece(2, 16, 100);
						} else if (levelIndex == 20) {
							setCellPiece(1, 19, 100);
							setCellPieceLoose(2, 18, 109);
						} else if (levelIndex == 21) {
						}
					} else if (worldIndex == 3) {
						if (levelIndex == 1) {
							setCellPiece(0, 18, 100);
							setCellPiece(0, 22, 100);
							setCellPiece(1, 15, 100);
							setCellPiece(1, 31, 100);
							setCellPiece(3, 13, 100);
							setCellPiece(3, 19, 103);
							setCellPiece(3, 29, 100);
							setCellPiece(6, 12, 100);
							setCellPiece(6, 20, 100);
							setCellPiece(6, 28, 100);
							setCellPiece(10, 12, 100);
							setCellPiece(10, 20, 100);
							setCellPiece(10, 28, 100);
							setCellPiece(14, 12, 100);
							setCellPiece(14, 20, 100);
							setCellPiece(14, 28, 100);
							setCellPiece(18, 12, 100);
							setCellPiece(18, 20, 100);
							setCellPiece(18, 28, 100);
							setCellPiece(22, 12, 100);
							setCellPiece(22, 20, 100);
							setCellPiece(22, 28, 100);
							setCellPiece(26, 12, 100);
							setCellPiece(26, 20, 100);
							setCellPiece(26, 28, 100);
							setCellPiece(29, 11, 103);
							setCellPiece(29, 21, 100);
							setCellPiece(29, 27, 103);
							setCellPiece(31, 23, 100);
							setCellPiece(32, 10, 100);
							setCellPiece(32, 14, 100);
							setCellPiece(32, 26, 100);
							setCellPiece(32, 30, 100);
						} else if (levelIndex == 2) {
							setCellPiece(0, 6, 103);
							setCellPiece(2, 0, 100);
							setCellPieceLoose(2, 14, 109);
							setCellPiece(3, 13, 100);
							setCellPieceLoose(4, 0, 109);
							setCellPiece(4, 6, 100);
							setCellPiece(6, 0, 100);
							setCellPiece(6, 8, 100);
							setCellPieceLoose(8, 8, 106);
							setCellPiece(10, 8, 100);
							setCellPiece(11, 5, 100);
							setCellPiece(20, 18, 100);
							setCellPiece(14, 8, 100);
							setCellPiece(17, 9, 100);
							setCellPiece(19, 11, 100);
						} else if (levelIndex == 3) {
							setCellPiece(0, 10, 100);
							setCellPiece(1, 15, 100);
							setCellPiece(3, 13, 100);
							setCellPiece(6, 8, 103);
							setCellPiece(6, 12, 100);
							setCellPiece(3, 7, 103);
							setCellPiece(10, 8, 103);
							setCellPiece(10, 12, 100);
							setCellPiece(13, 9, 103);
							setCellPiece(15, 11, 100);
						} else if (levelIndex == 4) {
							setCellPieceLoose(2, 22, 109);
							setCellPiece(3, 21, 100);
							setCellPiece(6, 16, 100);
							setCellPiece(9, 17, 100);
							setCellPiece(11, 19, 100);
							setCellPiece(13, 21, 100);
							setCellPiece(14, 24, 100);
							setCellPieceLoose(16, 24, 106);
						} else if (levelIndex == 5) {
							setCellPiece(1, 27, 100);
							setCellPiece(3, 25, 100);
							setCellPieceLoose(4, 24, 106);
							setCellPiece(6, 24, 100);
							setCellPiece(9, 21, 103);
							setCellPiece(10, 20, 103);
							setCellPiece(14, 20, 103);
							setCellPiece(18, 20, 103);
							setCellPieceLoose(20, 20, 106);
							setCellPiece(21, 21, 100);
							setCellPiece(21, 23, 100);
						} else if (levelIndex == 6) {
							setCellPieceLoose(2, 10, 109);
							setCellPiece(3, 9, 100);
							setCellPiece(9, 11, 100);
							setCellPiece(11, 9, 100);
							setCellPiece(15, 11, 100);
							setCellPiece(16, 14, 100);
						} else if (levelIndex == 7) {
							setCellPiece(1, 27, 100);
							setCellPiece(1, 31, 100);
							setCellPieceLoose(2, 30, 109);
							setCellPiece(3, 25, 100);
							setCellPiece(10, 28, 100);
							setCellPiece(22, 28, 103);
							setCellPiece(26, 28, 103);
							setCellPiece(29, 29, 103);
							setCellPiece(31, 31, 103);
							setCellPiece(32, 26, 103);
						} else if (levelIndex == 8) {
							setCellPiece(1, 23, 100);
							setCellPiece(3, 21, 100);
							setCellPiece(5, 19, 100);
							setCellPiece(7, 17, 100);
							setCellPiece(10, 16, 100);
							setCellPiece(14, 16, 100);
							setCellPiece(18, 16, 100);
							setCellPiece(22, 16, 100);
							setCellPiece(26, 16, 100);
							setCellPiece(30, 16, 100);
							setCellPiece(32, 18, 100);
							setCellPieceLoose(32, 20, 112);
							setCellPiece(32, 22, 100);
						} else if (levelIndex == 9) {
							setCellPieceLoose(2, 18, 109);
							setCellPiece(3, 19, 100);
						} else if (levelIndex == 10) {
							setCellPieceLoose(2, 30, 109);
							setCellPiece(29, 31, 100);
							setCellPiece(3, 31, 100);
							setCellPiece(18, 28, 103);
						} else if (levelIndex == 11) {
							setCellPiece(1, 23, 103);
						} else if (levelIndex == 12) {
							setCellPieceLoose(2, 26, 109);
							setCellPiece(3, 27, 100);
							setCellPiece(25, 25, 100);
							setCellPiece(27, 27, 100);
						} else if (levelIndex == 13) {
							setCellPiece(1, 15, 100);
							setCellPiece(3, 1, 100);
							setCellPiece(3, 13, 100);
							setCellPiece(6, 0, 100);
							setCellPiece(6, 12, 100);
							setCellPieceLoose(8, 12, 109);
							setCellPiece(10, 0, 100);
							setCellPiece(10, 12, 100);
						} else if (levelIndex == 14) {
							setCellPieceLoose(0, 16, 106);
							setCellPiece(1, 15, 100);
							setCellPiece(2, 16, 100);
							setCellPiece(3, 13, 100);
							setCellPiece(5, 11, 103);
							setCellPieceLoose(6, 10, 109);
							setCellPiece(7, 9, 103);
							setCellPiece(14, 16, 103);
							setCellPieceLoose(20, 16, 109);
							setCellPiece(22, 4, 103);
							setCellPiece(22, 16, 100);
							setCellPiece(28, 6, 100);
							setCellPieceLoose(28, 8, 112);
							setCellPiece(28, 10, 100);
						} else if (levelIndex == 15) {
							setCellPieceLoose(0, 28, 106);
							setCellPiece(1, 27, 100);
						} else if (levelIndex == 16) {
							setCellPieceLoose(2, 26, 109);
							setCellPiece(3, 25, 100);
							setCellPiece(17, 29, 100);
						} else if (levelIndex == 17) {
							setCellPiece(1, 31, 100);
							setCellPiece(3, 29, 100);
						} else if (levelIndex == 18) {
							setCellPiece(2, 20, 100);
							setCellPieceLoose(4, 20, 109);
							setCellPiece(6, 20, 100);
						} else if (levelIndex == 19) {
							setCellPieceLoose(2, 22, 109);
							setCellPiece(3, 21, 100);
						} else if (levelIndex == 20) {
							setCellPieceLoose(0, 36, 106);
							setCellPiece(1, 33, 103);
							setCellPiece(2, 36, 100);
							setCellPiece(6, 32, 100);
							setCellPiece(10, 32, 100);
							setCellPiece(10, 36, 100);
							setCellPiece(12, 38, 100);
							setCellPieceLoose(12, 36, 112);
							setCellPieceLoose(18, 38, 112);
							setCellPiece(19, 39, 103);
							setCellPieceLoose(22, 42, 112);
							setCellPiece(23, 43, 103);
							setCellPiece(25, 41, 100);
							setCellPiece(23, 39, 100);
							setCellPiece(21, 37, 100);
							setCellPiece(19, 35, 100);
							setCellPiece(17, 33, 100);
							setCellPiece(14, 32, 100);
							setCellPiece(12, 34, 100);
							setCellPiece(14, 36, 100);
						}
					}
					hintDone = true;
					activity.showMessage(
							"DONE, the rest is up to you.\n\nNote: All levels have more than one solution, this is just one of them.",
							"Completed", this);
				} else {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse("market://details?id=com.example.fullversion"));
					activity.startActivity(intent);
				}
			} else {
				// Any other answer clears hintDone, so the help can run again.
				hintDone = false;
			}
		} else if (mode == 11) {
			if (dialogId == 112) {
				if (choice == 0) {
					// The creation is saved before leaving to the editor's menu screen.
					saveLevel();
					controller.showSandboxScreen();
				} else if (choice == 1) {
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse("market://details?id=com.example.fullversion"));
					activity.startActivity(intent);
				}
			} else if (choice == 0) {
				FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("market://details?id=com.example.fullversion"));
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Called on a bird contact. Only a bird that is still static reacts: it falls with a nudge,
	 * adds 100 points and a star, and shows +100 above the ball; later contacts with the falling
	 * bird change nothing.
	 */
	public final void onBirdHit(Body body) {
		if (body.getType() == BodyType.StaticBody) {
			FrameworkRegistry.playSound(FrameworkRegistry.birdHitSound, 1.0F);
			body.setType(BodyType.DynamicBody);
			body.setAwake(true);
			nudgeBody(body);
			scoreboard.score = scoreboard.score + 100;
			scoreboard.stars++;
			particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.plus100Region,
					LevelData.metersToPixels(playerBall.body.getPosition().x),
					LevelData.metersToPixels(playerBall.body.getPosition().y) + playerBall.width, 40.0F, 40.0F, 0.0F, 250, 100,
					true, 0, false);
		}
	}

	/**
	 * Marks every object owning the surface as touched, for the end-of-run penalty, and scores 10
	 * when the surface differs from the last one hit; bouncing between two bars scores on every
	 * hit.
	 */
	public final void onSurfaceHit(Body surface, Body ball) {
		if (lastHitBody != surface) {
			lastHitBody = surface;
			for (int i = 0; i < bodyCount; i++) {
				if (bodies[i].body == surface) {
					bodies[i].touched = true;
				}
			}
			scoreboard.score = scoreboard.score + 10;
			particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.plus10Region,
					LevelData.metersToPixels(ball.getPosition().x), LevelData.metersToPixels(ball.getPosition().y) + playerBall.width,
					26.0F, 26.0F, 0.0F, 250, 100, true, 0, false);
		}
	}

	/**
	 * Puts a body at the ball's center, static, with angle 0.
	 */
	public final void moveToBall(PhysicsObject piece) {
		piece.body.setTransform(playerBall.body.getWorldCenter(), 0.0F);
		piece.body.setType(BodyType.StaticBody);
		piece.body.setAwake(true);
	}

	/**
	 * Motor-pin counterpart of setPieceFixtureType: the same on/off rule, then the hub follows,
	 * the neighbour bars are welded or unwelded, and the type's art and motor settings are
	 * applied. Unlike bars, the type changes even when the pin ends up off. The piece must have a
	 * hub and a motorJoint.
	 */
	final void setPieceType(PhysicsObject piece, int type, boolean keepState) {
		boolean enabled = true;
		if (!keepState && (piece.type == type || piece.disabled)) {
			piece.disabled = !piece.disabled;
		}
		piece.body.setActive(piece.disabled ? false : enabled);
		piece.hub.disabled = piece.disabled;
		piece.hub.body.setActive(piece.body.isActive());
		updateWeldsAround(piece, false);
		piece.type = type;
		piece.texture = LevelData.getSpec(type).texture;
		piece.region = LevelData.getSpec(type).region;
		// The motor is disabled while speed and torque change, then enabled as the spec says.
		piece.motorJoint.enableMotor(false);
		piece.motorJoint.setMotorSpeed(LevelData.getSpec(type).motorSpeed);
		piece.motorJoint.setMaxMotorTorque(LevelData.getSpec(type).maxMotorTorque);
		piece.motorJoint.enableMotor(LevelData.getSpec(type).motorEnabled);
	}

	/**
	 * Saves the construction, unless a restart replaced this screen, and then the settings.
	 */
	@Override
	public final void pause() {
		if (!skipSave) {
			saveLevel();
		}
		GameSettings.save(game.getFileIO());
	}

	/**
	 * Only a fruit that is still static reacts. A loose cover (201) just drops it; otherwise it
	 * drops with a sound and a nudge, and a power cover (202) also powers the ball for 6000 ms.
	 * Each hit adds 200; when no fruit of types 3 to 42 remains active and static, allFruitsHit
	 * ends the run as a win.
	 */
	public final void onFruitHit(Body body) {
		PhysicsObject fruit = (PhysicsObject) body.getUserData();
		if (body.getType() == BodyType.StaticBody) {
			if (fruit.coverType != 202) {
				particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.explosionRegion,
						LevelData.metersToPixels(body.getPosition().x), LevelData.metersToPixels(body.getPosition().y), 60.0F,
						60.0F, 0.0F, 300, 150, true, 0, false);
			} else {
				particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.powerUpRegion,
						LevelData.metersToPixels(body.getPosition().x), LevelData.metersToPixels(body.getPosition().y), 200.0F,
						80.0F, 0.0F, 300, 150, true, 0, false);
			}
			if (fruit.coverType == 201) {
				body.setType(BodyType.DynamicBody);
				body.setAwake(true);
			} else {
				FrameworkRegistry.playSound(FrameworkRegistry.fruitHitSound, 1.0F);
				if (fruit.coverType == 202) {
					FrameworkRegistry.playSound(FrameworkRegistry.powerUpSound, 1.0F);
					playerBall.powered = true;
					playerBall.powerLevel = 6;
					playerBall.powerTimeLeft = 6000L;
					playerBall.animation = FrameworkRegistry.ballPowerAnimation;
					particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.explosionRegion,
							LevelData.metersToPixels(playerBall.body.getPosition().x),
							LevelData.metersToPixels(playerBall.body.getPosition().y), 60.0F, 60.0F, 0.0F, 300, 150, true, 0,
							false);
				}
				body.setType(BodyType.DynamicBody);
				body.setAwake(true);
				nudgeBody(body);
			}
			scoreboard.score = scoreboard.score + 200;
			particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.plus200Region,
					LevelData.metersToPixels(playerBall.body.getPosition().x),
					LevelData.metersToPixels(playerBall.body.getPosition().y) + playerBall.width, 45.0F, 45.0F, 0.0F, 250, 100,
					true, 0, false);
			int remaining = 0;
			for (int i = levelBodyStart; i < bodyCount; i++) {
				if (bodies[i].type > 2 && bodies[i].type < 43 && bodies[i].body.isActive()
						&& bodies[i].body.getType() == BodyType.StaticBody) {
					remaining = 1;
				}
			}
			if (remaining == 0) {
				allFruitsHit = true;
			}
		}
	}

	public final void onRingHit(PhysicsObject ring) {
		FrameworkRegistry.playSound(FrameworkRegistry.ringSound, 1.0F);
		Fixture fixture = ring.body.getFixtureList().get(0);
		Filter filterData = fixture.getFilterData();
		// Category 4 with mask 1: the freed ring collides only with fixtures in category 1,
		// Box2D's default, and so not with other freed rings.
		filterData.categoryBits = 4;
		filterData.maskBits = 1;
		fixture.setFilterData(filterData);
		ring.released = true;
		ring.body.setType(BodyType.DynamicBody);
		ring.body.setAwake(true);
		nudgeBody(ring.body);
		ring.overlayRegion = FrameworkRegistry.ringCoverRegion;
		// Cover 203 marks a freed ring; resetLevel takes it off.
		ring.coverType = 203;
		scoreboard.score = scoreboard.score + 100;
		scoreboard.stars++;
		particles.spawn(FrameworkRegistry.itemsTexture, FrameworkRegistry.plus100Region,
				LevelData.metersToPixels(playerBall.body.getPosition().x),
				LevelData.metersToPixels(playerBall.body.getPosition().y) + playerBall.width, 40.0F, 40.0F, 0.0F, 250, 100,
				true, 0, false);
	}

	@Override
	public final void resume() {
		// The time spent away is not played: the run goes on from where it was left.
		lastStepTime = System.currentTimeMillis();
		LevelData.applySoundMode(2);
		gl.glEnable(GL10.GL_BLEND);
		// No banner on world 1 level 1; elsewhere the level or editor banner is shown.
		if (worldIndex == 1 && levelIndex == 1) {
			activity.setAdsEnabled(false);
		} else {
			activity.setAdsEnabled(true);
			if (mode == 10) {
				activity.showLevelBanner();
			} else if (mode == 11) {
				activity.showSandboxBanner();
			}
		}
	}

	/**
	 * Story and play-test levels save first. A play-test screen returns to its editor, the editor
	 * asks for confirmation through the dialog update shows, and a story level returns to level
	 * select on its world.
	 */
	@Override
	public final void onBackPressed() {
		if (mode != 11 && !skipSave) {
			saveLevel();
		}
		if (parentLevel == null) {
			if (mode == 11) {
				confirmBackPending = true;
			} else {
				controller.levelSelectScreen.worldNumber = worldIndex;
				activity.setScreen(controller.levelSelectScreen);
			}
		} else {
			activity.setScreen(parentLevel);
			activity.showToast("Sand Box, free build mode");
		}
	}

	// Takes every bar and motor of the grid out of the construction
	public final void clearConstruction() {
		// Passing each piece's own type makes the setters flip enabled pieces off; disabled ones
		// are skipped and stay off.
		for (int column = 0; column <= maxColumn; column++) {
			for (int row = 0; row <= maxRow; row++) {
				if (bodyGrid[column][row] != null && !bodyGrid[column][row].disabled) {
					if (bodyGrid[column][row].type >= 100 && bodyGrid[column][row].type <= 105 && bodyGrid[column][row].type != -1) {
						setPieceFixtureType(bodyGrid[column][row], bodyGrid[column][row].body.getFixtureList().get(0),
								bodyGrid[column][row].type, false);
					}
					if (bodyGrid[column][row].type >= 106 && bodyGrid[column][row].type <= 114 && bodyGrid[column][row].type != -1) {
						setPieceType(bodyGrid[column][row], bodyGrid[column][row].type, false);
					}
				}
			}
		}
	}

	/**
	 * Play or stop. In the build phase with constructing set, it starts the countdown: clears
	 * touch marks, saves the camera, zeroes the score, resets the world and queues the countdown
	 * and release. In the build phase otherwise, it builds a new screen from this one, whose
	 * constructor starts the run. During the countdown or a run it cancels queued effects and
	 * camera moves and returns to the build phase with the world reset.
	 */
	public final void togglePlayMode() {
		try {
			int i = 0;
			if (phase == 0 && !starting) {
				if (constructing) {
					FrameworkRegistry.playSound(FrameworkRegistry.startSound, 1.0F);
					for (int k = 0; k < bodyCount; k++) {
						bodies[k].touched = false;
						bodies[k].counted = false;
					}
					constructing = false;
					resetAnimations();
					savedCamX = renderer.position.x;
					savedCamY = renderer.position.y;
					savedZoom = renderer.zoom;
					Scoreboard board = this.scoreboard;
					board.score = 0;
					board.stars = 0;
					board.combo = 0;
					board.bestCombo = 0;
					for (; i <= buttonCount - 1; i++) {
						if (buttons[i].id == 0) {
							buttons[i].region = FrameworkRegistry.stopRegion;
						}
					}
					trail.clear();
					lastBallPos.set(playerBall.body.getWorldCenter());
					resetLevel(false);
					starting = true;
					CameraMove move = new CameraMove(LevelData.metersToPixels(playerBall.body.getWorldCenter().x),
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y), renderer.zoom, 250, 0);
					// Delays chain as render handles them: move after 1 ms, ready after 100, 3
					// after 650, 2 and 1 each 500 later, release 400 after that, about 2150 ms in
					// all.
					this.effectQueue.add(1, move);
					Popup readyPopup = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.readyRegion,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().x),
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y), 270.0F * renderer.zoom,
							69.0F * renderer.zoom, 0.0F, 650, 200, true, 0, false);
					this.effectQueue.add(100, readyPopup);
					Popup count3 = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.count3Region,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + 60.0F,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y), 49.0F * renderer.zoom,
							55.0F * renderer.zoom, 0.0F, 450, 200, true, 0, false);
					this.effectQueue.add(650, count3);
					Popup count2 = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.count2Region,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + 60.0F,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y), 49.0F * renderer.zoom,
							55.0F * renderer.zoom, 0.0F, 450, 200, true, 0, false);
					this.effectQueue.add(500, count2);
					Popup count1 = new Popup(FrameworkRegistry.itemsTexture, FrameworkRegistry.count1Region,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().x) + 60.0F,
							LevelData.metersToPixels(playerBall.body.getWorldCenter().y), 30.0F * renderer.zoom,
							55.0F * renderer.zoom, 0.0F, 450, 200, true, 0, false);
					this.effectQueue.add(500, count1);
					EventQueue queue = this.effectQueue;
					if (queue.events.size() == 0) {
						queue.lastTime = System.currentTimeMillis();
					}
					queue.events.add(new QueuedEvent(4, null, null, 400L));
					constructing = false;
					dragging = false;
					zoomDirection = 0;
				} else {
					// Restart the level keeping the current construction
					FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
					activity.showLoading();
					try {
						// skipSave stops this screen from saving once replaced; the new screen
						// copies its construction through the snapshot.
						skipSave = true;
						LevelScreen restarted = new LevelScreen(game, worldIndex, levelIndex, controller, this, false, parentLevel);
						game.setScreen(restarted);
					} finally {
						activity.hideLoading();
					}
				}
			} else if (phase == 1 || starting) {
				FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
				if (starting) {
					EventQueue queue = this.effectQueue;
					// Stopping during the countdown drops pending events, popups and all 100
					// animator slots, so no queued release fires later.
					queue.events.clear();
					queue.popups.items.clear();
					CameraAnimator animator = queue.animator;
					animator.tail = 0;
					for (int k = 0; k < 100; k++) {
						if (animator.segments[k] != null) {
							animator.segments[k].samples = null;
						}
						animator.segments[k] = null;
					}
					animator.head = 0;
					animator.running = false;
					starting = false;
				}
				resetAnimations();
				for (; i <= buttonCount - 1; i++) {
					if (buttons[i].id == 0) {
						buttons[i].region = FrameworkRegistry.playRegion;
					}
				}
				phase = 0;
				// force set unwelds every neighbour of each motor pin.
				resetLevel(true);
				if (!skipCameraReset) {
					animatorHolder.moveTo(savedCamX, savedCamY, savedZoom, 250, 0);
					showIntro();
				} else {
					skipCameraReset = false;
				}
				starting = false;
				constructing = false;
				dragging = false;
				zoomDirection = 0;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Editor play-test: needs at least one fruit (types 2 to 43). Saves the editor level unless a
	 * restart is pending, then opens a story-mode screen for the same world and level with this
	 * editor as its parent.
	 */
	public final void startPlaying() {
		FrameworkRegistry.playSound(FrameworkRegistry.clickSound, LevelData.soundVolume);
		int hasFruit = 0;
		for (int i = 0; i <= bodyCount; i++) {
			if (bodies[i] != null && !bodies[i].disabled && bodies[i].type >= 2 && bodies[i].type <= 43) {
				hasFruit = 1;
			}
		}
		if (hasFruit != 0) {
			if (!skipSave) {
				saveLevel();
			}
			LevelScreen playScreen = new LevelScreen(game, worldIndex, levelIndex, controller, null, false, this);
			playScreen.setAnimationTimeForType(-10, 0.0F);
			resetAnimations();
			game.setScreen(playScreen);
		} else {
			activity.showDialog(0, "Fruit Missing", "You must enter at least one fruit before you can play.", "", "OK", "", this,
					"");
		}
	}

	/**
	 * The run counts as stopped once the ball sleeps or is lost.
	 */
	public final void updateSleepState() {
		if (!playerBall.body.isAwake()) {
			ballStopped = true;
		} else if (ballLost) {
			ballStopped = true;
		}
	}

	/**
	 * Removes every fruit, bird, terrain piece and ring, unblocks every body and restores the
	 * three rings.
	 */
	public final void clearItems() {
		for (int i = 0; i < bodyCount; i++) {
			if ((bodies[i].type > 2 && bodies[i].type < 43 || bodies[i].type > 49 && bodies[i].type < 68
					|| bodies[i].type > 19999 && bodies[i].type < 22000 || bodies[i].type == 2000) && bodies[i].body != null) {
				removeBody(bodies[i]);
			}
			bodies[i].blocked = false;
		}
		ringsLeft = 3;
	}

	/**
	 * Undoes until the history is empty, relying on each undo shrinking entries.
	 */
	public final void clearUndoStack() {
		while (undoStack.entries.size() > 0) {
			undoStack.undo();
		}
	}
}
