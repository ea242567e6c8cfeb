/*
 * Names five lifecycle states a game can be in.
 */
package com.dordedor.games.framework.impl;

enum GameState
{
    Initialized,
    Running,
    Paused,
    Finished,
    Idle,
}
