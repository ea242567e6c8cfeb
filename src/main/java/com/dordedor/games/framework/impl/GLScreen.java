/*
 * Base for OpenGL screens that casts the given Game to GLGame, so any other Game type throws
 * ClassCastException.
 */
package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.Screen;

public abstract class GLScreen
extends
Screen
{
    protected final GLGame		game;
    protected final GLGraphics	graphics;
    /** The names some screens give the game. */
    protected final GLGame		glGame, mainActivity, MainActivity, activity;
    
    public GLScreen(Game game)
    {
        super(game);
        
        this.game		= (GLGame)game;
        // Graphics is read once here, so a later replacement of the game's glGraphics is not seen
        // by this screen.
        this.graphics	= this.game.glGraphics;
        this.glGame = this.mainActivity = this.MainActivity = this.activity = this.game;
    }
}
