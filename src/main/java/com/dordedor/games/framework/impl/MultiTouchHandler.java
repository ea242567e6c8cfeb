/*
 * Turns touch input on a view into pooled TouchEvent objects for up to twenty pointers, scaling
 * coordinates by fixed factors. onTouch appends events to a buffer and updates per-pointer state;
 * getTouchEvents swaps the buffer into the returned list; flush discards whatever is buffered. All
 * three lock on the handler, so the view callback and the reading side never change the lists at
 * once.
 */
package com.dordedor.games.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.dordedor.games.framework.Pool;
import com.dordedor.games.framework.PoolObjectFactory;
import com.dordedor.games.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public final class MultiTouchHandler implements TouchHandler {
    /**
     * The arrays are indexed by pointer id, so an id of 20 or above throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] touchPressed = new boolean[20];
    int[] touchX = new int[20];
    int[] touchY = new int[20];
    List touchEvents = new ArrayList();
    List touchEventBuffer = new ArrayList();
    Pool touchEventPool;
    /**
     * The factors multiply raw view coordinates; for example, raw x 540 with scaleX 0.5 gives 270,
     * and the int cast cuts off any fraction.
     */
    float scaleX;
    float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        PoolObjectFactory factory = new MultiTouchEventFactory(this);
        touchEventPool = new Pool(factory);
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Events returned last time go back to the pool first, so a caller must not keep them past the
     * next call.
     */
    @Override
    public final List getTouchEvents() {
        synchronized(this) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++)
                touchEventPool.release(touchEvents.get(i));

            touchEvents.clear();
            touchEvents.addAll(touchEventBuffer);
            touchEventBuffer.clear();
            return touchEvents;
        }
    }

    @Override
    public final void flush() {
        synchronized(this) {
            int len = touchEventBuffer.size();
            for (int i = 0; i < len; i++)
                touchEventPool.release(touchEventBuffer.get(i));
            touchEventBuffer.clear();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        synchronized(this) {
            // Masking splits the packed action; for example, getAction() 0x0105 gives action 5,
            // which is ACTION_POINTER_DOWN, and pointer index 1.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            int pointerId = event.getPointerId(pointerIndex);
            TouchEvent touchEvent;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchEvent = (TouchEvent) touchEventPool.obtain();
                    touchEvent.type = 0;
                    touchEvent.pointer = pointerId;
                    touchEvent.x = touchX[pointerId] = (int) (event.getX(pointerIndex) * scaleX);
                    touchEvent.y = touchY[pointerId] = (int) (event.getY(pointerIndex) * scaleY);
                    touchPressed[pointerId] = true;
                    touchEventBuffer.add(touchEvent);
                    break;

                // A cancel is reported as an up, type 1, so a cancelled gesture still clears the
                // pressed state for that pointer.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchEvent = (TouchEvent) touchEventPool.obtain();
                    touchEvent.type = 1;
                    touchEvent.pointer = pointerId;
                    touchEvent.x = touchX[pointerId] = (int) (event.getX(pointerIndex) * scaleX);
                    touchEvent.y = touchY[pointerId] = (int) (event.getY(pointerIndex) * scaleY);
                    touchPressed[pointerId] = false;
                    touchEventBuffer.add(touchEvent);
                    break;

                // A move carries positions for all pointers at once, so one type 2 event is
                // buffered per pointer, each looked up by its own index.
                case MotionEvent.ACTION_MOVE:
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        pointerIndex = i;
                        pointerId = event.getPointerId(pointerIndex);
                        touchEvent = (TouchEvent) touchEventPool.obtain();
                        touchEvent.type = 2;
                        touchEvent.pointer = pointerId;
                        touchEvent.x = touchX[pointerId] = (int) (event.getX(pointerIndex) * scaleX);
                        touchEvent.y = touchY[pointerId] = (int) (event.getY(pointerIndex) * scaleY);
                        touchEventBuffer.add(touchEvent);
                    }
                    break;
            }
            // Returning true consumes the event, so the view keeps receiving the rest of the
            // gesture; actions matched by no case buffer nothing.
            return true;
        }
    }
}
