/*
 * Joins each file name to one folder path fixed at construction and opens plain file streams on
 * the result. Reads, writes and the existence test all use that same path, which
 * getExternalStoragePath hands out.
 */
package com.dordedor.games.framework.impl;

import android.content.Context;

import com.dordedor.games.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game's files in the app's folder of the external storage, where other apps can be handed
 * them.
 */
final class AndroidFileIO
implements
FileIO
{
	final String	externalStoragePath;

	AndroidFileIO(Context context)
	{
		// The trailing separator lets a name be appended directly: "a.txt" becomes the folder's
		// path followed by a.txt.
		this.externalStoragePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
	}

	@Override
	public final InputStream readFile(String fileName) throws IOException
	{
		return new FileInputStream(this.externalStoragePath + fileName);
	}

	@Override
	public final OutputStream writeFile(String fileName) throws IOException
	{
		// Creates the file, or replaces what it held.
		return new FileOutputStream(this.externalStoragePath + fileName);
	}

	@Override
	public final boolean fileExists(String fileName) throws IOException
	{
		return new File(this.externalStoragePath + fileName).exists();
	}

	@Override
	public final String getExternalStoragePath()
	{
		return this.externalStoragePath;
	}
}
