package com.dordedor.games.framework.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dordedor.games.framework.Audio;
import com.dordedor.games.framework.FileIO;
import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.Input;
import com.dordedor.games.framework.Screen;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdView;

import org.ixvozo.GameCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's Activity: a full screen OpenGL view whose renderer runs the current screen, with
 * an ad banner over it. Screens run on the rendering thread; dialogs, toasts and the banner on
 * the UI thread, through a GameMessageHandler. The screen methods that either thread calls run
 * under this object's lock. A game names its first screen in getStartScreen.
 */
public abstract class GLGame
extends
Activity
implements
Game,
Renderer
{
	GLSurfaceView						glView;
	public GLGraphics					glGraphics;
	Input								input;
	FileIO								fileIO;
	Audio								audio;
	Screen								screen;
	GameState							state				= GameState.Initialized;
	long								lastFrameTime		= System.nanoTime();

	/** Display size in pixels, its size class (Configuration.SCREENLAYOUT_SIZE_*) and density. */
	public int							screenWidth;
	public int							screenHeight;
	public int							screenSizeClass;
	public float						dpi;

	/** Set when the game comes back after the system closed it, so the last level reopens. */
	public boolean						levelLaunchPending;
	/** A level file handed to the game to import, and one it was asked to open. */
	public Uri							importUri;
	public Uri							externalLevel;

	public GoogleAnalyticsTracker		tracker;
	AdView								adView;
	public boolean						adsShown;
	boolean								adLoaded;
	ProgressDialog						progressDialog;
	final List							pendingCommands		= Collections.synchronizedList(new ArrayList());
	Runnable							pendingAction;
	GameMessageHandler					handler;

	public abstract Screen getStartScreen();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.screenWidth		= metrics.widthPixels;
		this.screenHeight		= metrics.heightPixels;
		this.dpi				= metrics.densityDpi;
		this.screenSizeClass	= getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		this.glView = new GLSurfaceView(this);
		this.glView.setPreserveEGLContextOnPause(true);
		this.glView.setRenderer(this);
		this.glGraphics	= new GLGraphics(this.glView);
		this.input		= new AndroidInput(this.glView, 1, 1);
		this.fileIO		= new AndroidFileIO(this);
		this.audio		= new AndroidAudio(this);
		this.tracker	= new GoogleAnalyticsTracker();
		this.handler	= new GameMessageHandler(this);

		this.adView = new AdView(this);
		this.adView.setAdListener(new AdStateListener(this));
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(this.glView);
		layout.addView(this.adView);
		setContentView(layout);
		this.handler.sendEmptyMessage(2);
		this.handler.sendEmptyMessage(0);

		this.levelLaunchPending = savedInstanceState != null;
		Intent intent = getIntent();
		if(Intent.ACTION_SEND.equals(intent.getAction()))
			this.importUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		else if(Intent.ACTION_VIEW.equals(intent.getAction()))
			this.externalLevel = intent.getData();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.glView.onResume();
		synchronized(this)
		{
			// The screen resumes on the rendering thread, with the next frame.
			if(this.state == GameState.Paused)
				this.state = GameState.Idle;
		}
	}

	@Override
	public void onPause()
	{
		synchronized(this)
		{
			if(this.screen != null)
				this.screen.pause();
			if(this.state != GameState.Initialized)
				this.state = isFinishing() ? GameState.Finished : GameState.Paused;
		}
		this.glView.onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		synchronized(this)
		{
			if(this.screen != null)
				this.screen.onBackPressed();
		}
	}

	/** Opens what the Intent names; where the device has nothing for it, such as a store link with no store, nothing opens. */
	@Override
	public void startActivity(Intent intent)
	{
		try
		{
			super.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		this.glGraphics.gl = gl;
		synchronized(this)
		{
			if(this.state == GameState.Initialized)
			{
				this.state = GameState.Running;
				setScreen(getStartScreen());
			}
		}
		this.lastFrameTime = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		synchronized(this)
		{
			if(this.state == GameState.Idle)
			{
				this.state = GameState.Running;
				this.screen.resume();
				this.lastFrameTime = System.nanoTime();
			}
			if(this.state != GameState.Running)
				return;
			float deltaTime = (System.nanoTime() - this.lastFrameTime) / 1000000000.0f;
			this.lastFrameTime = System.nanoTime();
			this.screen.update();
			this.screen.render(deltaTime);
		}
	}

	@Override
	public Input getInput()
	{
		return this.input;
	}

	@Override
	public FileIO getFileIO()
	{
		return this.fileIO;
	}

	@Override
	public Audio getAudio()
	{
		return this.audio;
	}

	/**
	 * Pauses the current screen and resumes the new one, which runs from the next frame.
	 */
	@Override
	public synchronized void setScreen(Screen screen)
	{
		if(screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		if(this.screen != null)
			this.screen.pause();
		screen.resume();
		this.screen = screen;
	}

	public synchronized Screen getCurrentScreen()
	{
		return this.screen;
	}

	/**
	 * A dialog with up to three buttons (an empty label leaves its button out) that answers
	 * screen.onDialogResult(id, button, text) with button 0, 1 or 2; with a defaultText it also
	 * asks for a text, which starts as defaultText.
	 */
	public void showDialog(int id, String title, String message, String button0, String button1, String button2, Screen screen, String defaultText)
	{
		queue(new GameCommand(id, title, message, new GameRequest(id, title, message, button0, button1, button2, screen, defaultText)));
	}

	public void showMessage(String message, String title, Screen screen)
	{
		queue(new GameCommand(message, title, "OK", screen));
	}

	public void showToast(String text)
	{
		queue(new GameCommand(text));
	}

	public void showLoading()
	{
		this.handler.sendEmptyMessage(9);
	}

	public void hideLoading()
	{
		this.handler.sendEmptyMessage(10);
	}

	/** Shows or hides the ad banner. */
	public void setAdsEnabled(boolean enabled)
	{
		this.adsShown = enabled;
		this.handler.sendEmptyMessage(enabled ? 1 : 0);
	}

	/** Asks for a new ad. */
	public void updateAds()
	{
		this.handler.sendEmptyMessage(8);
	}

	/** The banner's place in a level, top right, clear of the tool buttons. */
	public void showLevelBanner()
	{
		this.handler.sendEmptyMessage(5);
	}

	/** The banner's place in the sandbox editor, top centre. */
	public void showSandboxBanner()
	{
		this.handler.sendEmptyMessage(3);
	}

	void loadAd()
	{
		this.adView.loadAd();
	}

	/** Runs, on the UI thread, the action that was left for it, if any. */
	void runPendingAction()
	{
		Runnable action = this.pendingAction;
		this.pendingAction = null;
		if(action != null)
			action.run();
	}

	/** The quit dialog's answer: the game ends. */
	void onResult(int requestCode, int resultCode, int data)
	{
		finish();
	}

	private void queue(GameCommand command)
	{
		this.pendingCommands.add(command);
		this.handler.sendEmptyMessage(11);
	}

	void handleCommand(String toast)
	{
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	void handleCommand(String message, String title, String button, Screen screen)
	{
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
	}

	void handleCommand(int id, String title, String message, GameRequest request)
	{
		EditText input = new EditText(this);
		input.setText(request.key);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message);
		if(request.key != null && request.key.length() > 0)
			builder.setView(input);
		if(request.label.length() > 0)
			builder.setPositiveButton(request.label, new PromptPositiveListener(this, request.callback, id, input));
		if(request.detail.length() > 0)
			builder.setNegativeButton(request.detail, new PromptNegativeListener(this, request.callback, id, input));
		if(request.hint.length() > 0)
			builder.setNeutralButton(request.hint, new PromptNeutralListener(this, request.callback, id, input));
		builder.show();
	}
}
