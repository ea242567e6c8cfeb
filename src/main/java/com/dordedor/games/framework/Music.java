package com.dordedor.games.framework;

public interface Music
{
	void play();

	void stop();

	void pause();

	boolean isPlaying();

	void setLooping(boolean looping);

	/**
	 * Makes a stopped music ready to play again.
	 */
	void prepare();

	/**
	 * Frees the player; a disposed music plays no more.
	 */
	void dispose();
}
