/*
 * Opens each asset as a file descriptor. Music gets its own MediaPlayer through AndroidMusic;
 * sounds are loaded into one shared SoundPool of up to 20 streams and kept with their ids in
 * AndroidSound.
 */
package com.dordedor.games.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dordedor.games.framework.Audio;
import com.dordedor.games.framework.Music;
import com.dordedor.games.framework.Sound;

import java.io.IOException;

/**
 * Music streamed by a MediaPlayer and sounds held by a SoundPool, both from the assets.
 */
final class AndroidAudio
implements
Audio
{
	final AssetManager	assets;
	final SoundPool		soundPool;

	AndroidAudio(Activity activity)
	{
		// The device's volume keys then change the music stream, which both players use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets		= activity.getAssets();
		this.soundPool	= new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public final Music newMusic(String fileName)
	{
		// The music is prepared inside the block, before the descriptor closes; a missing asset
		// becomes an unchecked exception naming it.
		try(AssetFileDescriptor descriptor = this.assets.openFd(fileName))
		{
			return new AndroidMusic(descriptor);
		}
		catch(IOException e)
		{
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public final Sound newSound(String fileName)
	{
		try(AssetFileDescriptor descriptor = this.assets.openFd(fileName))
		{
			// Priority 1 goes to load, and the id it returns is what AndroidSound plays.
			return new AndroidSound(this.soundPool, this.soundPool.load(descriptor, 1));
		}
		catch(IOException e)
		{
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
