/*
 * Holds game-wide settings and progress in static fields and stores them as a text file of nine
 * lines, one value per line. load and save must handle the same fields in the same order, because
 * the lines carry no names. A new field belongs at the end of both methods, so older files still
 * fill the leading fields. The caller supplies the FileIO, and read, write and parse failures are
 * swallowed without a report.
 */
package org.ixvozo;

import com.dordedor.games.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class GameSettings {
	public static boolean soundOn = true;
	/**
	 * Constant table that load and save neither read nor write.
	 */
	public static final int scoreLevels[] = { 100, 80, 50, 30, 10 };
	public static int currentLevel = 1;
	public static int maxLevel = 1;
	public static int customLevelCount = 1;
	public static int world2MaxLevel = 1;
	public static int world3MaxLevel = 1;
	public static int lastWorld = 1;
	public static int lastLevel = 1;
	public static int ratePromptShown = 0;
	
	
	public static void load(FileIO fileIO) {
		BufferedReader in = null;
		
		try {
			in = new BufferedReader(new InputStreamReader(fileIO.readFile(".orangeconstruct")));
			// A read past the end of the file yields null: parseBoolean turns it into false, while
			// parseInt throws and ends the load.
			GameSettings.soundOn = Boolean.parseBoolean(in.readLine());
			// When a line is bad or missing, fields read before it keep their new values and later
			// fields keep whatever they held before.
			GameSettings.currentLevel = Integer.parseInt(in.readLine());
			GameSettings.maxLevel = Integer.parseInt(in.readLine());
			GameSettings.customLevelCount = Integer.parseInt(in.readLine());
			GameSettings.world2MaxLevel = Integer.parseInt(in.readLine());
			GameSettings.world3MaxLevel = Integer.parseInt(in.readLine());
			GameSettings.lastWorld = Integer.parseInt(in.readLine());
			GameSettings.lastLevel = Integer.parseInt(in.readLine());
			GameSettings.ratePromptShown = Integer.parseInt(in.readLine());
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			try {
				if (in != null) { in.close(); }
			} catch (IOException e) {}
		}
	}
	
	
	public static void save(FileIO fileIO) {
		BufferedWriter out = null;
		
		try {
			out = new BufferedWriter(new OutputStreamWriter(fileIO.writeFile(".orangeconstruct")));
			out.write(Boolean.toString(GameSettings.soundOn));
			out.write("\n");
			out.write(Integer.toString(GameSettings.currentLevel));
			out.write("\n");
			out.write(Integer.toString(GameSettings.maxLevel));
			out.write("\n");
			out.write(Integer.toString(GameSettings.customLevelCount));
			out.write("\n");
			out.write(Integer.toString(GameSettings.world2MaxLevel));
			out.write("\n");
			out.write(Integer.toString(GameSettings.world3MaxLevel));
			out.write("\n");
			out.write(Integer.toString(GameSettings.lastWorld));
			out.write("\n");
			out.write(Integer.toString(GameSettings.lastLevel));
			out.write("\n");
			out.write(Integer.toString(GameSettings.ratePromptShown));
			out.write("\n");
		} catch (IOException e) {
		} finally {
			try {
				if (out != null) { out.close(); }
			} catch (IOException e) {}
		}
	}
}
