/*
 * Turns touch input on a view into pooled TouchEvent objects for a single pointer, scaled by fixed
 * factors. It uses the same buffer swap as the multi-touch handler: onTouch appends,
 * getTouchEvents hands the buffer over, and flush discards it, all under the handler's lock.
 */
package com.dordedor.games.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.dordedor.games.framework.Pool;
import com.dordedor.games.framework.PoolObjectFactory;
import com.dordedor.games.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public final class SingleTouchHandler implements TouchHandler {
    boolean touchPressed;
    int touchX;
    int touchY;
    List touchEvents = new ArrayList();
    List touchEventBuffer = new ArrayList();
    Pool touchEventPool;
    float scaleX;
    float scaleY;

    public SingleTouchHandler(View view, float scaleX, float scaleY) {
        PoolObjectFactory factory = new SingleTouchEventFactory(this);
        touchEventPool = new Pool(factory);
        view.setOnTouchListener(this);

        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Events returned last time go back to the pool, so callers must not keep them past the next
     * call.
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
            // Every call buffers one event; an action matching no case, such as one whose
            // getAction value carries a pointer index, sets no type and keeps the type the pooled
            // object last held.
            TouchEvent touchEvent = (TouchEvent) touchEventPool.obtain();
            
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchEvent.type = 0;
                    touchPressed = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchEvent.type = 2;
                    touchPressed = true;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchEvent.type = 1;
                    touchPressed = false;
                    break;
            }

            // The coordinates are those of the first pointer, scaled and truncated; for example,
            // raw y 801 with scaleY 0.5 gives 400.
            touchEvent.x = touchX = (int) (event.getX() * scaleX);
            touchEvent.y = touchY = (int) (event.getY() * scaleY);
            touchEventBuffer.add(touchEvent);

            return true;
        }
    }
}
