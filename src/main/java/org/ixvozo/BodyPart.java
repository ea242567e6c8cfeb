package org.ixvozo;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyPart {
	PhysicsObject owner;
	int type;
	boolean disabled;
	Body body;
	boolean blocked;
	
	
	/**
	 * Parts just created are always disabled and keep no body. Other parts share the owner's body.
	 * blocked copies owner.blocked once, here.
	 */
	public BodyPart(PhysicsObject owner, int type, boolean disabled, boolean created) {
		this.owner = owner;
		this.type = type;
		this.disabled = disabled;
		if (!created) {
			this.body = this.owner.body;
		} else {
			this.disabled = true;
		}
		this.blocked = this.owner.blocked;
	}
}
