package com.dordedor.games.framework;

/**
 * What a screen asks of the game that runs it.
 */
public interface Game
{
	Input getInput();

	FileIO getFileIO();

	Audio getAudio();

	void setScreen(Screen screen);
}
