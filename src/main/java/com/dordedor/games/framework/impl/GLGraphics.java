/*
 * Gives screens the GL10 handle and the surface size; width and height are read from the view on
 * each call, and gl stays null until something assigns it.
 */
package com.dordedor.games.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

public final class GLGraphics
{
    GLSurfaceView	surface;
    GL10			gl;
    
     GLGraphics(GLSurfaceView surface)
    {
        this.surface = surface;
    }
     
    public final GL10 getGL()
    {
        return this.gl;
    }

    public final int getWidth()
    {
        return this.surface.getWidth();
    }

    public final int getHeight()
    {
        return this.surface.getHeight();
    }
}
