package org.ixvozo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.dordedor.games.framework.gl.Animation;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;

final class PhysicsObject {
	Body body;
	RevoluteJoint motorJoint;
	Texture texture;
	TextureRegion region;
	Animation idleAnimation;
	Animation failAnimation;
	Animation winAnimation;
	Animation sleepAnimation;
	Animation animation;
	TextureRegion overlayRegion;
	TextureRegion lockedRegion;
	int type;
	int index;
	boolean touched;
	boolean blocked;
	int powerLevel;
	PhysicsObject hub;
	float width, height;
	int coverType;
	public long powerTimeLeft;
	float animationTime;
	boolean counted, powered = false;
	int gridX, gridY;
	boolean released = false;
	boolean disabled;
	Vector2 restPosition;
	int targetIndex;
	float restAngle;
	
	
	/**
	 * blocked starts false, so BodyPart objects built from this item start unblocked until
	 * blocked is set. targetIndex and coverType use -1 for none. restPosition,
	 * hub and motorJoint start null, and gridX starts at 0.
	 */
	public PhysicsObject(Body body, int type, Texture texture, TextureRegion region, float width, float height) {
		this.body = body;
		this.type = type;
		this.index = 0;
		this.touched = false;
		this.region = region;
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.targetIndex = -1;
		this.coverType = -1;
		this.animation = null;
		this.animationTime = 0f;
		this.blocked = false;
		this.released = false;
	}
}
