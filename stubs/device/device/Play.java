// The start command's side of the device stand-in: runs the game under Robolectric on a Device
// and takes typed commands from standard input, one a line:
//   tap X Y | drag X1 Y1 X2 Y2 | back | frames N | wait MS | quit
// (pixels from the top left of an 800 by 480 screen). After each it prints the current screen,
// the game's new log lines and the Intents it started. Run by ./play (see the README).
package device;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play
{
	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(Play.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		Device device = Device.start(null);
		device.frames(1);
		report(device, "start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
		{
			String[] words = line.trim().split("\\s+");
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
					device.wait(Integer.parseInt(words[1]));
					break;
				case "quit":
					return;
				case "":
					continue;
				default:
					System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | back | frames N | wait MS | quit");
					continue;
			}
			report(device, line.trim());
		}
	}

	static void report(Device device, String command)
	{
		for(String log : device.newLogs())
			System.out.println("  log " + log);
		for(Intent intent : device.startedIntents())
			System.out.println("  intent " + intent);
		System.out.println(command + " -> " + device.screen());
	}
}
