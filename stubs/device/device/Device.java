// Stand-in for the device the game runs on, under Robolectric (which has no GL thread, no
// screen and no fingers): it starts the launcher Activity, plays the GL thread (surface
// created, an 800 by 480 surface, frames at 60 a second on Robolectric's clock, with DeviceGL),
// the touch screen (taps and drags into the window) and the back key, opens the game's own
// Activities over it, presses the buttons of the dialog or Activity on top and types into its
// text field, and reads back the current screen, the log, the Intents the game started, and
// the dialogs and toasts it showed.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dordedor.games.framework.impl.GLGame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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
	/** An Activity of the game's own, open over the game, or null. */
	public ActivityController<? extends Activity>	over;
	int										logsRead;
	int										dialogsRead;
	int										toastsShown;
	final List<String>						toasts			= new ArrayList<>();

	Device(ActivityController<? extends GLGame> controller)
	{
		// Each track lasts an hour: Robolectric's player schedules every loop of a looping track
		// twice, so a short track's events double each time it loops and flood the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, 0));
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
		Intent launcher = launcher();
		try
		{
			Class<? extends GLGame> type = (Class<? extends GLGame>)Class.forName(launcher.getComponent().getClassName());
			return start(type, intent == null ? launcher : intent);
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The home screen's Intent for the game, to the Activity that the manifest names as the launcher. */
	public static Intent launcher()
	{
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		return launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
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
			idle(FRAME_MILLIS);
			this.game.onDrawFrame(this.glDevice.gl);
		}
		idle(0);
		if(this.over != null && this.over.get().isFinishing())
		{
			// the Activity on top closes and the game comes back
			this.over.pause();
			this.controller.restart().resume();
			this.over.stop().destroy();
			this.over = null;
		}
	}

	/** Runs the UI thread's work for the given time, and keeps the text of a toast it showed. */
	void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		if(ShadowToast.shownToastCount() > this.toastsShown)
			this.toasts.add(ShadowToast.getTextOfLatestToast());
		this.toastsShown = ShadowToast.shownToastCount();
	}

	/** Lets the given time pass, in frames. */
	public void waitMillis(int millis)
	{
		frames((int)((millis + FRAME_MILLIS - 1) / FRAME_MILLIS));
	}

	void touch(int action, float x, float y)
	{
		// a dialog or Activity on top takes the touch screen
		if(dialog() != null || this.over != null)
			return;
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

	/** The back key: it cancels the dialog on top, closes the Activity on top, or reaches the game. */
	public void back()
	{
		Dialog dialog = dialog();
		if(dialog != null)
			dialog.onBackPressed();
		else if(this.over != null)
			this.over.get().onBackPressed();
		else
			this.game.onBackPressed();
		frames(2);
	}

	/** The player leaves the game, as the home key does: the Activity on top pauses and stops. */
	public void quit()
	{
		(this.over != null ? this.over : this.controller).pause().stop();
	}

	/** Opens an Activity of the game's own over the game, as Android does: the game pauses, and stops once it is covered. */
	public Activity open(Intent intent) throws ClassNotFoundException
	{
		this.controller.pause();
		this.over = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		this.controller.stop();
		return this.over.get();
	}

	/** The dialog on top: the last one shown that still shows, or null. */
	public Dialog dialog()
	{
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for(int i = shown.size() - 1; i >= 0; i--)
			if(shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	/** The views of a type under a view, in layout order, leaving out those not shown. */
	public static <T extends View> List<T> views(View view, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		if(view == null || view.getVisibility() != View.VISIBLE)
			return found;
		if(type.isInstance(view))
			found.add(type.cast(view));
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
			found.addAll(views(((ViewGroup)view).getChildAt(i), type));
		return found;
	}

	/** The window on top: the dialog's, the Activity's over the game, or null when the game is on top. */
	View top()
	{
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow().getDecorView() : this.over != null ? this.over.get().getWindow().getDecorView() : null;
	}

	/** Presses the button with the label on the dialog or Activity on top; false if there is none. */
	public boolean press(String label)
	{
		for(Button button : views(top(), Button.class))
			if(button.getText().toString().equals(label))
			{
				button.performClick();
				frames(2);
				return true;
			}
		return false;
	}

	/** Replaces the text of the text field on the dialog or Activity on top; false if there is none. */
	public boolean type(String text)
	{
		for(EditText field : views(top(), EditText.class))
		{
			field.setText(text);
			return true;
		}
		return false;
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

	/** The dialogs that opened since the last call and still show. */
	public List<Dialog> newDialogs()
	{
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		List<Dialog> dialogs = new ArrayList<>();
		for(; this.dialogsRead < shown.size(); this.dialogsRead++)
			if(shown.get(this.dialogsRead).isShowing())
				dialogs.add(shown.get(this.dialogsRead));
		return dialogs;
	}

	/** The texts of the toasts shown since the last call. */
	public List<String> newToasts()
	{
		List<String> texts = new ArrayList<>(this.toasts);
		this.toasts.clear();
		return texts;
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
