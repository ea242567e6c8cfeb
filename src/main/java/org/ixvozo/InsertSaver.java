/*
 * Writes the list of text lines for one map to a file named from the map number, one entry per
 * line.
 */
package org.ixvozo;

import android.util.Log;

import com.dordedor.games.framework.FileIO;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public final class InsertSaver {
	public String fileName = ".nosuchfile";
	public boolean written = false;
	public int lastIndex = -1;
	public int selectedIndex = -1;
	public ArrayList insertLines;
	
	
	public InsertSaver(int mapRef) {
		// For example, mapRef 3 gives the name meusInserts3.myInserts.
		this.fileName = "meusInserts"+Integer.toString(mapRef)+".myInserts";
		this.insertLines = new ArrayList();
	}
	
	
	public final void save(FileIO fileIO) {
		BufferedWriter out = null;
		
		try {
			out = new BufferedWriter(new OutputStreamWriter(fileIO.writeFile(this.fileName)));
			for (int i = 0; i < this.insertLines.size(); i++) {
				// Each entry is cast to String, so any other element throws ClassCastException,
				// which the catch below does not handle.
				out.write((String)this.insertLines.get(i));
				out.write("\n");
			}
			// Set only once every line has been written; it is never reset here, so it stays true
			// after a later failed save.
			this.written = true;
		} catch (IOException e) {
			Log.e("ERRO", "Update, ERRO COD: "+e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (out != null) { out.close(); }
			} catch (IOException e) {
				Log.e("ERRO", "Update, ERRO COD: "+e.toString());
				e.printStackTrace();
			}
		}
	}
}
