/*
 * Plays one loaded SoundPool sample by the id the pool returned.
 */
package com.dordedor.games.framework.impl;

import android.media.SoundPool;

import com.dordedor.games.framework.Sound;

final class AndroidSound
implements
Sound
{
	final SoundPool	soundPool;
	final int		soundId;

	AndroidSound(SoundPool soundPool, int soundId)
	{
		this.soundPool	= soundPool;
		this.soundId	= soundId;
	}

	@Override
	public final void play(float volume)
	{
		// Same volume on both sides, priority 0, no repeat, normal speed.
		this.soundPool.play(this.soundId, volume, volume, 0, 0, 1);
	}
}
