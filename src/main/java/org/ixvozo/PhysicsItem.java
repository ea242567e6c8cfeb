package org.ixvozo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.dordedor.games.framework.gl.Animation;
import com.dordedor.games.framework.gl.Texture;
import com.dordedor.games.framework.gl.TextureRegion;

final class PhysicsItem {
	Body body;
	RevoluteJoint hinge;
	Texture shape;
	TextureRegion frontSprite;
	Animation leftAnim;
	Animation rightAnim;
	Animation upAnim;
	Animation downAnim;
	Animation drawable;
	TextureRegion drawFront;
	TextureRegion drawBack;
	int groupId;
	int state;
	boolean flipped;
	boolean hasBody;
	int type;
	PhysicsItem parent;
	float originX, originY;
	int linkIndex;
	public long createdAt;
	float timer;
	boolean grounded, sleeping = false;
	int health, maxHits = 5;
	boolean removed = false;
	boolean dead;
	Vector2 velocity;
	int targetIndex;
	float angle;
	
	
	/**
	 * hasBody starts false even when drBody is given, so BodyPart objects built from this item
	 * start disabled until hasBody is set. targetIndex and linkIndex use -1 for none. velocity,
	 * parent and hinge start null, and health starts at 0.
	 */
	public PhysicsItem(Body drBody, int groupId, Texture shape, TextureRegion frontSprite, float orx, float ory) {
		this.body = drBody;
		this.groupId = groupId;
		this.state = 0;
		this.flipped = false;
		this.frontSprite = frontSprite;
		this.shape = shape;
		this.originX = orx;
		this.originY = ory;
		this.targetIndex = -1;
		this.linkIndex = -1;
		this.drawable = null;
		this.timer = 0f;
		this.hasBody = false;
		this.removed = false;
	}
}
