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
}
