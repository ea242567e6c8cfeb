// The start command's side of the device stand-in: runs the game under Robolectric on a Device
// and takes typed commands from standard input, one a line:
//   tap X Y | drag X1 Y1 X2 Y2 | back | frames N | wait MS | press LABEL | type TEXT | quit
// (pixels from the top left of an 800 by 480 screen). After each it prints the Intents the game
// started (a chooser's inner Intent in its place), the Activities of its own that it opened over
// itself with their buttons, the new log lines, its toasts, the dialogs that opened, and what is
// on top; "finished" when the game's Activity finishes. The device's storage lasts in
// target/device from one start to the next. With "send FILE" or "view FILE" the game starts as
// another app's share or open of the file does. Run by ./play (see the README).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play
{
	public static void main(String[] args)
	{
		if(args.length == 2)
		{
			System.setProperty("play.start", args[0]);
			System.setProperty("play.file", args[1]);
		}
		Result result = JUnitCore.runClasses(Play.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		// The app's own data (files, cache) is kept in target/device/data, the external storage in
		// target/device/sdcard.
		Path storage = Paths.get("target", "device").toAbsolutePath();
		Files.createDirectories(storage.resolve("data"));
		Path data = RuntimeEnvironment.getApplication().getDataDir().toPath();
		Files.delete(data);
		Files.createSymbolicLink(data, storage.resolve("data"));
		ShadowEnvironment.setExternalStorageDirectory(storage.resolve("sdcard"));
		ShadowEnvironment.setExternalStoragePublicDirectory(storage.resolve("sdcard"));

		Device device = Device.start(System.getProperty("play.start") == null ? null : incoming(System.getProperty("play.start"), System.getProperty("play.file")));
		device.frames(1);
		report(device, "start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		loop:
		for(String line; (line = in.readLine()) != null;)
		{
			String[] words = line.trim().split("\\s+");
			String rest = line.trim().substring(words[0].length()).trim();
			switch(words[0])
			{
				case "tap":
					device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "drag":
					device.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]), Float.parseFloat(words[4]));
					break;
				case "back":
					device.back();
					break;
				case "frames":
					device.frames(Integer.parseInt(words[1]));
					break;
				case "wait":
					device.waitMillis(Integer.parseInt(words[1]));
					break;
				case "press":
					if(!device.press(rest))
						System.out.println("  no button " + rest);
					break;
				case "type":
					if(!device.type(rest))
						System.out.println("  no text field");
					break;
				case "quit":
					break loop;
				case "":
					continue;
				default:
					System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | back | frames N | wait MS | press LABEL | type TEXT | quit");
					continue;
			}
			report(device, line.trim());
			if(device.game.isFinishing())
			{
				System.out.println("finished");
				break;
			}
		}
		device.quit();
	}

	/** The Intent of another app that shares ("send") or opens ("view") the file, of the type the game's intent filter takes. */
	static Intent incoming(String start, String file)
	{
		String action = start.equals("send") ? Intent.ACTION_SEND : Intent.ACTION_VIEW;
		String type = null;
		for(IntentFilter filter : shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getIntentFiltersForActivity(Device.launcher().getComponent()))
			if(filter.hasAction(action))
				type = filter.getDataType(0);
		Uri uri = Uri.fromFile(new File(file));
		return action.equals(Intent.ACTION_SEND) ? new Intent(action).setType(type).putExtra(Intent.EXTRA_STREAM, uri) : new Intent(action).setDataAndType(uri, type);
	}

	static void report(Device device, String command) throws ClassNotFoundException
	{
		for(Intent intent : device.startedIntents())
			if(intent.getComponent() != null)
			{
				Activity activity = device.open(intent);
				System.out.println("  activity " + activity.getClass().getSimpleName() + labels(activity.getWindow().getDecorView()));
			}
			else
				System.out.println("  intent " + describe(intent));
		for(String log : device.newLogs())
			System.out.println("  log " + log);
		for(String toast : device.newToasts())
			System.out.println("  toast " + toast);
		for(Dialog dialog : device.newDialogs())
			System.out.println("  dialog " + describe(dialog));
		System.out.println(command + " -> " + (device.over != null ? device.over.get().getClass().getSimpleName() : device.screen()));
	}

	/** The Intent as Android prints it, a chooser's inner Intent in its place, with its text extras. */
	static String describe(Intent intent)
	{
		if(Intent.ACTION_CHOOSER.equals(intent.getAction()))
			intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		StringBuilder extras = new StringBuilder();
		for(String key : new String[] {Intent.EXTRA_EMAIL, Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT, Intent.EXTRA_STREAM})
		{
			Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
			if(value != null)
				extras.append(' ').append(key.substring(key.lastIndexOf('.') + 1)).append("=\"").append(flat(value instanceof String[] ? String.join(", ", (String[])value) : value.toString())).append('"');
		}
		return intent.toString().replace(" (has extras)", extras);
	}

	/** The dialog's title, message and buttons, and the text of its text field. */
	static String describe(Dialog dialog)
	{
		CharSequence title = shadowOf(dialog).getTitle();
		TextView message = dialog.findViewById(android.R.id.message);
		StringBuilder line = new StringBuilder(title == null ? "" : flat(title) + ": ").append(message == null ? "" : flat(message.getText()));
		line.append(labels(dialog.getWindow().getDecorView()));
		for(EditText field : Device.views(dialog.getWindow().getDecorView(), EditText.class))
			line.append(" text \"").append(field.getText()).append('"');
		return line.toString();
	}

	static String labels(View view)
	{
		StringBuilder labels = new StringBuilder();
		for(Button button : Device.views(view, Button.class))
			labels.append(" [").append(button.getText()).append(']');
		return labels.toString();
	}

	/** The text on one line. */
	static String flat(CharSequence text)
	{
		return text.toString().trim().replaceAll("\\s*\n\\s*", " ");
	}
}
