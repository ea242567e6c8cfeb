package org.ixvozo;

import java.io.Serializable;

/**
 * One placed bar or motor of a saved construction: its grid column and row and its type.
 */
final class GridCell implements Serializable {
	int x;
	int y;
	int type;

	public GridCell(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
