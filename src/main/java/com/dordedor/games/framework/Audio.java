package com.dordedor.games.framework;

/**
 * Music and sounds from the game's assets.
 */
public interface Audio
{
	Music newMusic(String fileName);

	Sound newSound(String fileName);
}
