/*
 * Builds the fixed chapter table once in the constructor and afterwards only reads it. There are
 * three chapters, each given a name, a background and foreground region from FrameworkRegistry,
 * and one row of level resource ids; getLevelResourceId then looks up a single id.
 */
package org.ixvozo;

import com.invasionsoftware.orangeconstruction.R;

import java.util.ArrayList;

/**
 * The worlds of the game in order, each a LevelInfo whose entries hold the raw resource ids of its
 * levels: world w, level l is entries.get(l - 1) of chapters.get(w - 1).
 */
final class ChapterList {

	/**
	 * Row w - 1 is world w, and each row holds 21 ids in play order.
	 */
	private static final int[][] LEVEL_RESOURCES = {
		{ R.raw.nv0101, R.raw.nv0102, R.raw.nv0103, R.raw.nv0104, R.raw.nv0105, R.raw.nv0106, R.raw.nv0107,
			R.raw.nv0108, R.raw.nv0109, R.raw.nv0110, R.raw.nv0111, R.raw.nv0112, R.raw.nv0113, R.raw.nv0114,
			R.raw.nv0115, R.raw.nv0116, R.raw.nv0117, R.raw.nv0118, R.raw.nv0119, R.raw.nv0120, R.raw.nv0121 },
		{ R.raw.nv0201, R.raw.nv0202, R.raw.nv0203, R.raw.nv0204, R.raw.nv0205, R.raw.nv0206, R.raw.nv0207,
			R.raw.nv0208, R.raw.nv0209, R.raw.nv0210, R.raw.nv0211, R.raw.nv0212, R.raw.nv0213, R.raw.nv0214,
			R.raw.nv0215, R.raw.nv0216, R.raw.nv0217, R.raw.nv0218, R.raw.nv0219, R.raw.nv0220, R.raw.nv0221 },
		{ R.raw.nv0301, R.raw.nv0302, R.raw.nv0303, R.raw.nv0304, R.raw.nv0305, R.raw.nv0306, R.raw.nv0307,
			R.raw.nv0308, R.raw.nv0309, R.raw.nv0310, R.raw.nv0311, R.raw.nv0312, R.raw.nv0313, R.raw.nv0314,
			R.raw.nv0315, R.raw.nv0316, R.raw.nv0317, R.raw.nv0318, R.raw.nv0319, R.raw.nv0320, R.raw.nv0321 }
	};

	/**
	 * Holds LevelInfo objects untyped, in the order addChapter ran, so index 0 is Chapter 1.
	 */
	ArrayList chapters = new ArrayList();

	ChapterList() {
		addChapter("Chapter 1", FrameworkRegistry.fundoClaroVerde, FrameworkRegistry.cap1, LEVEL_RESOURCES[0]);
		addChapter("Chapter 2", FrameworkRegistry.fundoClaroVerde2, FrameworkRegistry.cap2, LEVEL_RESOURCES[1]);
		addChapter("Chapter 3", FrameworkRegistry.fundoClaroVerde3, FrameworkRegistry.cap3, LEVEL_RESOURCES[2]);
	}

	private void addChapter(String name, com.dordedor.games.framework.gl.TextureRegion background,
			com.dordedor.games.framework.gl.TextureRegion foreground, int[] levels) {
		LevelInfo chapter = new LevelInfo();
		chapter.name = name;
		chapter.background = background;
		chapter.foreground = foreground;
		chapter.entries = new ArrayList();
		// Each id is boxed to Integer here and unboxed by the cast in getLevelResourceId.
		for (int level : levels) {
			chapter.entries.add(level);
		}
		chapters.add(chapter);
	}

	/**
	 * World and level are 1-based, as LevelList passes them.
	 */
	int getLevelResourceId(int world, int level) {
		// World 2, level 3 reads chapters.get(1).entries.get(2); world 0 or 4, or level 0 or 22,
		// makes ArrayList.get throw IndexOutOfBoundsException.
		return (Integer) ((LevelInfo) chapters.get(world - 1)).entries.get(level - 1);
	}
}
