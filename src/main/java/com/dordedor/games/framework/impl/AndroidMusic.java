/*
 * Wraps one MediaPlayer and keeps in isPrepared whether it may start. The constructor prepares it,
 * stop clears the flag, and play prepares again when needed, so stop followed by play works. The
 * flag changes only under this object's lock.
 */
package com.dordedor.games.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dordedor.games.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset. A stopped player is prepared again before it plays.
 */
final class AndroidMusic
implements
Music
{
	final MediaPlayer	mediaPlayer	= new MediaPlayer();
	boolean				isPrepared	= false;

	AndroidMusic(AssetFileDescriptor descriptor) throws IOException
	{
		this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
		prepare();
	}

	@Override
	public final void play()
	{
		if(this.mediaPlayer.isPlaying())
			return;
		// prepare takes the same lock, so the nested lock re-enters, and it does nothing when the
		// player is already prepared.
		synchronized(this)
		{
			prepare();
			this.mediaPlayer.start();
		}
	}

	@Override
	public final void stop()
	{
		this.mediaPlayer.stop();
		synchronized(this)
		{
			this.isPrepared = false;
		}
	}

	@Override
	public final void pause()
	{
		if(this.mediaPlayer.isPlaying())
			this.mediaPlayer.pause();
	}

	@Override
	public final boolean isPlaying()
	{
		return this.mediaPlayer.isPlaying();
	}

	@Override
	public final void setLooping(boolean looping)
	{
		this.mediaPlayer.setLooping(looping);
	}

	@Override
	public final void prepare()
	{
		synchronized(this)
		{
			// If prepare throws, isPrepared stays false, so a later play tries again.
			if(this.isPrepared)
				return;
			try
			{
				this.mediaPlayer.prepare();
				this.isPrepared = true;
			}
			catch(IOException e)
			{
				throw new RuntimeException("Couldn't prepare music", e);
			}
		}
	}

	@Override
	public final void dispose()
	{
		this.mediaPlayer.release();
	}
}
