/*
 * Checks that a numbered SaveData slot writes its lines to a file under the app's external storage
 * path and reads them back in order. It also checks that loading a slot with no file leaves the
 * slot untouched.
 */
package com.dordedor.games.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest
{
	final AndroidFileIO	fileIO	= new AndroidFileIO(RuntimeEnvironment.getApplication());

	@Test
	public void aRecordIsSavedToTheAppsStorageAndLoadedBack()
	{
		// Slot 3 maps to the file myorange3.myorcr checked below, which does not exist yet.
		SaveData slot = new SaveData(3);
		assertFalse(slot.exists(this.fileIO));
		// setRecord(5, 120, "") is stored as the line "0;5;120;-1", ahead of the line added next.
		slot.setRecord(5, 120, "");
		slot.lines.add("7;1;2;-1");
		slot.save(this.fileIO);

		assertTrue(new File(this.fileIO.getExternalStoragePath(), "myorange3.myorcr").isFile());
		SaveData read = new SaveData(3);
		assertTrue(read.exists(this.fileIO));
		read.load(this.fileIO);
		assertTrue(read.loaded);
		assertEquals(Arrays.asList("0;5;120;-1", "7;1;2;-1"), read.lines);
	}

	@Test
	public void aMissingFileLoadsNothing()
	{
		SaveData read = new SaveData(9);
		read.lines.add("kept");
		read.load(this.fileIO);
		// With no file, loaded stays false and the lines already held are kept rather than
		// cleared.
		assertFalse(read.loaded);
		assertEquals(Arrays.asList("kept"), read.lines);
	}
}
