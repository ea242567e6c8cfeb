package org.ixvozo;

import java.util.ArrayList;

/**
 * Popups and camera moves to run one after the other, each delay milliseconds after the one before;
 * the level screen runs the first event once its delay has passed since lastTime.
 */
final class EventQueue {
	final Popups popups;
	final CameraAnimator animator;
	final LevelScreen screen;
	final ArrayList events = new ArrayList();
	long lastTime = System.currentTimeMillis();

	public EventQueue(Popups popups, CameraAnimator animator, LevelScreen screen) {
		this.popups = popups;
		this.animator = animator;
		this.screen = screen;
	}

	public void add(int delay, Popup popup) {
		add(new QueuedEvent(0, popup, null, delay));
	}

	public void add(int delay, CameraMove move) {
		add(new QueuedEvent(1, null, move, delay));
	}

	// An event added to an empty queue counts its delay from now.
	private void add(QueuedEvent event) {
		if (events.size() == 0) {
			lastTime = System.currentTimeMillis();
		}
		events.add(event);
	}
}
