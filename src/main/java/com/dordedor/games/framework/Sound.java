package com.dordedor.games.framework;

public interface Sound
{
	/**
	 * volume from 0 to 1.
	 */
	void play(float volume);
}
