/*
 * Immutable: every field is public and final, and the constructor copies its sixteen arguments in
 * order without checks, so nulls and any numbers pass through as given.
 */
package org.ixvozo;

import com.dordedor.games.framework.gl.Animation;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;

/**
 * One entry of LevelData's table: how a piece of a given type looks and how its body behaves.
 * A height of -1 makes a circle whose radius is the width.
 */
public final class LevelDefinition {
	/**
	 * Filled from the constructor's type parameter, so a definition's id equals the piece type it
	 * describes.
	 */
	public final int id;
	public final Texture texture;
	public final TextureRegion region;
	public final Animation animation;
	/**
	 * Four state animations besides the general one; any can be null, since nothing here requires
	 * them.
	 */
	public final Animation idleAnimation;
	public final Animation failAnimation;
	public final Animation winAnimation;
	public final Animation sleepAnimation;
	public final int width;
	public final int height;
	public final float density;
	public final float friction;
	public final float restitution;
	/**
	 * The motor settings are stored even when motorEnabled is false; this class does not tie them
	 * together.
	 */
	public final boolean motorEnabled;
	public final float motorSpeed;
	public final float maxMotorTorque;

	public LevelDefinition(int type, Texture texture, TextureRegion region, Animation animation,
			Animation idleAnimation, Animation failAnimation, Animation winAnimation, Animation sleepAnimation,
			int width, int height, float density, float friction, float restitution, boolean motorEnabled,
			float motorSpeed, float maxMotorTorque) {
		this.id = type;
		this.texture = texture;
		this.region = region;
		this.animation = animation;
		this.idleAnimation = idleAnimation;
		this.failAnimation = failAnimation;
		this.winAnimation = winAnimation;
		this.sleepAnimation = sleepAnimation;
		this.width = width;
		this.height = height;
		this.density = density;
		this.friction = friction;
		this.restitution = restitution;
		this.motorEnabled = motorEnabled;
		this.motorSpeed = motorSpeed;
		this.maxMotorTorque = maxMotorTorque;
	}
}
