// Stand-in for the device the game runs on, under Robolectric (which has no GL thread, no
// screen and no fingers): it starts the launcher Activity, plays the GL thread (surface
// created, an 800 by 480 surface, frames at 60 a second on Robolectric's clock, with DeviceGL),
// the touch screen (taps and drags into the window) and the back key, and reads back the
// current screen, the log and the Intents the game started.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dordedor.games.framework.impl.GLGame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class Device
{
	public static final int					WIDTH			= 800;
	public static final int					HEIGHT			= 480;
	public static final long				FRAME_MILLIS	= 16;

	public final DeviceGL					glDevice		= new DeviceGL();
	public final ActivityController<? extends GLGame>	controller;
	public final GLGame						game;
	int										logsRead;

	Device(ActivityController<? extends GLGame> controller)
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		this.controller	= controller.setup();
		this.game		= this.controller.get();
		this.game.onSurfaceCreated(this.glDevice.gl, null);
		this.game.onSurfaceChanged(this.glDevice.gl, WIDTH, HEIGHT);
	}

	/**
	 * Starts the Activity that the manifest names as the launcher, as the home screen does, or
	 * with the given Intent's action and data, as another app's share does.
	 */
	@SuppressWarnings("unchecked")
	public static Device start(Intent intent)
	{
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		try
		{
			Class<? extends GLGame> type = (Class<? extends GLGame>)Class.forName(info.activityInfo.name);
			return start(type, intent == null ? launcher : intent);
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static Device start(Class<? extends GLGame> type, Intent intent)
	{
		return new Device(Robolectric.buildActivity(type, intent));
	}

	/** Lets time pass a frame at a time, drawing each frame and running the UI thread's work. */
	public void frames(int count)
	{
		for(int i = 0; i < count; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
			this.game.onDrawFrame(this.glDevice.gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the given time pass, in frames. */
	public void wait(int millis)
	{
		frames((int)((millis + FRAME_MILLIS - 1) / FRAME_MILLIS));
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		this.game.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up at (x, y), in the screen's pixels from its top left corner. */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** A finger down at the first point, moved in steps to the second, and up there. */
	public void drag(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for(int step = 1; step <= 10; step++)
		{
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public void back()
	{
		this.game.onBackPressed();
		frames(2);
	}

	/** The class name of the game's current screen. */
	public String screen()
	{
		return this.game.getCurrentScreen().getClass().getSimpleName();
	}

	/** The Intents the game started since the last call. */
	public List<Intent> startedIntents()
	{
		List<Intent> intents = new ArrayList<>();
		for(Intent intent; (intent = shadowOf(this.game).getNextStartedActivity()) != null;)
			intents.add(intent);
		return intents;
	}

	/** The game's log lines since the last call. */
	public List<String> newLogs()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		List<String> lines = new ArrayList<>();
		for(; this.logsRead < logs.size(); this.logsRead++)
			lines.add(logs.get(this.logsRead).tag + ": " + logs.get(this.logsRead).msg);
		return lines;
	}

	public Activity activity()
	{
		return this.game;
	}
}
