package org.ixvozo;

/**
 * One line of a level file: the item's type, its grid position, its cover type (-1 for none) and
 * a text (the level name on the header line).
 */
final class ItemDef {
	int type;
	int x;
	int y;
	int coverType;
	String title;

	public ItemDef(int type, int x, int y, int coverType, String title) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.coverType = coverType;
		this.title = title;
	}
}
