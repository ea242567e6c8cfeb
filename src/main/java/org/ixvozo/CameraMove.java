package org.ixvozo;

/**
 * One camera move for CameraAnimator: where the camera goes, at what zoom and in how many
 * milliseconds. The animator fills the step fields when it starts the move.
 */
final class CameraMove {
	float targetX;
	float targetY;
	float targetZoom;
	int durationMillis;
	int delay;
	int sampleCount;
	int sampleIndex;
	TouchSample[] samples;
	long startMillis;

	public CameraMove(float x, float y, float zoom, int duration, int delay) {
		this.targetX = x;
		this.targetY = y;
		this.targetZoom = zoom;
		this.durationMillis = duration;
		this.delay = delay;
	}
}
