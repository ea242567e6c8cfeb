package org.ixvozo;

/**
 * One event of an EventQueue, run delay milliseconds after the one before it. kind 0 shows popup,
 * 1 starts move, 2 finishes the level (won), 3 ends a lost run, 4 releases the ball.
 */
final class QueuedEvent {
	final int kind;
	final Popup popup;
	final CameraMove move;
	final long delay;

	public QueuedEvent(int kind, Popup popup, CameraMove move, long delay) {
		this.kind = kind;
		this.popup = popup;
		this.move = move;
		this.delay = delay;
	}
}
