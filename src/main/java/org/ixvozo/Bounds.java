/*
 * Plain holder for a start position, size, angle and visibility.
 */
package org.ixvozo;

final class Bounds {
	public float startX;
	public float startY;
	public float width;
	public float height;
	public boolean visible;
	public float startAngle;
}
