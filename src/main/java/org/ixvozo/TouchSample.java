/*
 * Plain record of one touch sample: time, position and zoom.
 */
package org.ixvozo;

final class TouchSample {
	long timeMillis;
	float xPos;
	float yPos;
	float zoom;
}
