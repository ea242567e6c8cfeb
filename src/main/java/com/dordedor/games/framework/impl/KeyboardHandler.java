/*
 * Collects key presses from a view into pooled KeyEvent2 objects: onKey appends to a buffer, and
 * getKeyEvents hands the buffered events over. Both lock on the handler, so the two sides never
 * touch the lists at once.
 */
package com.dordedor.games.framework.impl;

import android.view.KeyEvent;
import android.view.View;

import com.dordedor.games.framework.KeyEvent2;
import com.dordedor.games.framework.Pool;
import com.dordedor.games.framework.PoolObjectFactory;

import java.util.ArrayList;
import java.util.List;

public final class KeyboardHandler
implements
View.OnKeyListener
{
	/**
	 * Tracks which key codes are held down; only codes 1 to 126 are recorded, so other codes still
	 * produce events but never set a state.
	 */
	boolean[]		keyStates			= new boolean[128];
	List			keyEvents;
    List			keyEventBuffer;
    Pool			keyEventPool;
	
    
    public KeyboardHandler(View view)
    {
    	this.keyEvents			= new ArrayList();
		this.keyEventBuffer		= new ArrayList();
		
		PoolObjectFactory keyEventFactory  = new KeyEventFactory(this);
        this.keyEventPool = new Pool(keyEventFactory);
        
        // The view must be focusable and focused to receive key events at all.
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
    
    /**
     * Events returned on the previous call go back to the pool here, so callers must not keep the
     * list or its events past the next call.
     */
    public final List getKeyEvents() 
    {
        synchronized(this) 
        {
            int len = this.keyEvents.size();
            for (int i = 0; i < len; i++)
                this.keyEventPool.release(this.keyEvents.get(i));
            this.keyEvents.clear();
            this.keyEvents.addAll(this.keyEventBuffer);
            this.keyEventBuffer.clear();
            
            return this.keyEvents;
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, android.view.KeyEvent event)
    {
		// ACTION_MULTIPLE repeats are dropped without buffering any event.
		if(event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
		    return false;
		
        synchronized(this)
        {
            KeyEvent2 keyEvent = (KeyEvent2)this.keyEventPool.obtain();
            keyEvent.keyCode = keyCode;
            keyEvent.keyChar = (char)event.getUnicodeChar();
            if(event.getAction() == android.view.KeyEvent.ACTION_DOWN)
            {
                keyEvent.type = 0;
                
                if (keyCode > 0 && keyCode < 127)
                    this.keyStates[keyCode] = true;
            }

            if(event.getAction() == android.view.KeyEvent.ACTION_UP)
            {
                keyEvent.type = 1;
                
                if (keyCode > 0 && keyCode < 127)
                    this.keyStates[keyCode] = false;
            }
            
            this.keyEventBuffer.add(keyEvent);
        }
        
        // Returning false leaves the key unconsumed, so the view's default key handling still
        // runs.
        return false;
    }
}
