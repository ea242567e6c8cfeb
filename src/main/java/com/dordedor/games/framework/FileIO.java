package com.dordedor.games.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game's files, by name, in one folder of the device's storage.
 */
public interface FileIO
{
	InputStream readFile(String fileName) throws IOException;

	OutputStream writeFile(String fileName) throws IOException;

	boolean fileExists(String fileName) throws IOException;

	/**
	 * The folder that holds the files.
	 */
	String getExternalStoragePath();
}
