/*
 * Checks the touch and key handlers by attaching each to a plain View and feeding it synthetic
 * MotionEvents and KeyEvents through dispatchTouchEvent and dispatchKeyEvent. Each test builds its
 * handler before dispatching, then reads the buffered events back with getTouchEvents or
 * getKeyEvents. Touch results are compared as "type:pointer@x,y" text built by describe. The tests
 * show type 0 for a press, 1 for a release and 2 for a drag, and that a fetch empties the buffer.
 */
package com.dordedor.games.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dordedor.games.framework.KeyEvent2;
import com.dordedor.games.framework.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputTest
{
	/**
	 * Passed to each handler's constructor; events dispatched to it are the ones the handler
	 * reports.
	 */
	final View	view	= new View(RuntimeEnvironment.getApplication());

	/**
	 * Builds one pointer per x,y pair, with pointer ids 0, 1 and so on in order; an odd trailing
	 * value is ignored, so (100, 10, 301) yields a single pointer at 100,10.
	 */
	static MotionEvent touch(int action, float... xyPairs)
	{
		int count = xyPairs.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for(int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xyPairs[2 * i];
			coords[i].y = xyPairs[2 * i + 1];
		}
		// Down and event times are 0, meta and button state 0, x and y precision 1, and device,
		// edge flags, source and flags 0.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Each event becomes "type:pointer@x,y", separated by spaces; trim drops the trailing space,
	 * so an empty list gives "".
	 */
	static String describe(List events)
	{
		StringBuilder text = new StringBuilder();
		for(Object e : events)
		{
			TouchEvent event = (TouchEvent)e;
			text.append(event.type).append(':').append(event.pointer).append('@').append(event.x).append(',').append(event.y).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void multiTouchScalesAndTracksPointers()
	{
		// The scale is 0.5 on x and 2 on y, so the first press at 100,10 is reported at 50,20.
		MultiTouchHandler handler = new MultiTouchHandler(this.view, 0.5f, 2f);
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 10));
		// Pointer index 1 goes down while pointer 0 stays; 301 * 0.5 = 150.5 is reported as 150,
		// so coordinates are whole numbers with the fraction dropped.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 10, 301, 20));
		// Both pointers move and each gives its own type-2 event: 110 * 0.5 = 55, and 321 * 0.5 =
		// 160.5 is reported as 160.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 10, 321, 21));
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 10, 321, 21));
		// A cancel with one pointer left comes out as a release (type 1) of pointer 0 at 112 * 0.5
		// = 56.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 112, 10));
		assertEquals("0:0@50,20 0:1@150,40 2:0@55,20 2:1@160,42 1:1@160,42 1:0@56,20", describe(handler.getTouchEvents()));
		// The first call handed out every buffered event, so a second call right after finds none.
		assertTrue(handler.getTouchEvents().isEmpty());
	}

	@Test
	public void singleTouchReportsCancelAsReleaseAndRecyclesEvents()
	{
		SingleTouchHandler handler = new SingleTouchHandler(this.view, 1, 1);
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 6));
		// The cancel is reported as type 1, the same as a lift.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 7, 8));
		List first = handler.getTouchEvents();
		assertEquals("0:0@5,6 1:0@7,8", describe(first));
		// Keeps the release object so the test can see whether the handler reuses it.
		Object released = first.get(1);

		assertTrue(handler.getTouchEvents().isEmpty());
		// The event for this move is the same object as the earlier release, handed back after the
		// fetch above freed it.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 9, 9));
		assertSame(released, handler.getTouchEvents().get(0));
		// A move leaves the touch marked as pressed, even though the last contact was a cancel.
		assertTrue(handler.touchPressed);
	}

	@Test
	public void flushDropsOnlyTouchesNotFetchedYet()
	{
		AndroidInput input = new AndroidInput(this.view, 1, 1);
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
		List fetched = input.getTouchEvents();
		// This release is buffered but has not been fetched when flush runs.
		this.view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
		input.flush();
		// The list fetched before flush still holds its press.
		assertEquals("0:0@1,1", describe(fetched));
		// flush dropped the unfetched release.
		assertTrue(input.getTouchEvents().isEmpty());
	}

	@Test
	public void keysArriveAsPressAndRelease()
	{
		KeyboardHandler handler = new KeyboardHandler(this.view);
		this.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		this.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		List events = handler.getKeyEvents();
		assertEquals(2, events.size());
		KeyEvent2 down = (KeyEvent2)events.get(0);
		KeyEvent2 up = (KeyEvent2)events.get(1);
		assertEquals(0, down.type);
		assertEquals(1, up.type);
		assertEquals(KeyEvent.KEYCODE_A, up.keyCode);
		// The character follows from the key code: KEYCODE_A with no meta state gives lowercase
		// 'a'.
		assertEquals('a', down.keyChar);
		// After the release, the state slot indexed by the key code is false again.
		assertTrue(!handler.keyStates[KeyEvent.KEYCODE_A]);
	}
}
