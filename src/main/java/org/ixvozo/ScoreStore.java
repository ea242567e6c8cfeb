/*
 * Loads the score records once, at construction, from a serialized SavedData in an app-private
 * file, and answers per-level lookups from that list in memory.
 */
package org.ixvozo;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public final class ScoreStore {
	String fileName = "scores";
	SavedData data = null;
	
	
	public ScoreStore(Context ctx) {
		FileInputStream fis;
		ObjectInputStream ois;
		try {
			fis = ctx.openFileInput(fileName);
			try {
				ois = new ObjectInputStream(fis);
				try {
					Object obj = ois.readObject();
					if (obj != null && obj instanceof SavedData) {
						this.data = (SavedData)obj;
					}
				} catch (ClassNotFoundException e) {}
			} finally {
				fis.close();
			}
		} catch (IOException e) {}
		// A missing file, a read error, an unknown class or an object of another type all leave
		// data null, so the store starts with an empty list.
		if (this.data == null) {
			this.data = new SavedData();
			this.data.cells = new ArrayList<ScoreRecord>();
		}
	}
	
	
	/**
	 * Linear scan that stops at the first match, so with duplicate level and stage pairs the
	 * earliest record wins; returns null when none matches.
	 */
	public final ScoreRecord findRecord(int lid, int sid) {
		ScoreRecord item = null;
		for (int i = 0; (item == null && i < this.data.cells.size()); i++) {
			if (((ScoreRecord)this.data.cells.get(i)).level == lid && ((ScoreRecord)this.data.cells.get(i)).stage == sid) {
				item = (ScoreRecord)this.data.cells.get(i);
			}
		}
		return item;
	}
	
	/**
	 * Returns 0 when no record exists for the pair.
	 */
	public final int getBestScore(int lid, int sid) {
		ScoreRecord item = this.findRecord(lid, sid);
		return (item != null?item.bestScore:0);
	}
	
	public final int getBestStars(int lid, int sid) {
		ScoreRecord item = this.findRecord(lid, sid);
		return (item != null?item.bestTime:0);
	}
}
