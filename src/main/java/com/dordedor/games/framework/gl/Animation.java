package com.dordedor.games.framework.gl;

/**
 * Key frames shown frameDuration seconds each, after a pause in which the first frame shows;
 * then the cycle starts again. A pause of 0 loops the frames without a break.
 */
public class Animation
{
	final TextureRegion[]	keyFrames;
	final float				frameDuration;
	final float				pause;

	public Animation(float frameDuration, float pause, TextureRegion... keyFrames)
	{
		this.frameDuration	= frameDuration;
		this.pause			= pause;
		this.keyFrames		= keyFrames;
	}

	public TextureRegion getKeyFrame(float stateTime)
	{
		float cycle	= this.pause + this.frameDuration * this.keyFrames.length;
		float time	= stateTime % cycle;
		if(time < this.pause)
			return this.keyFrames[0];
		int frame = (int)((time - this.pause) / this.frameDuration);
		return this.keyFrames[Math.min(frame, this.keyFrames.length - 1)];
	}

	/**
	 * An animation keeps no time of its own: the time its callers pass restarts it, so there is
	 * nothing to clear here.
	 */
	public void reset()
	{
	}
}
