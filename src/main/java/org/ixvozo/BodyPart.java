package org.ixvozo;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyPart {
	PhysicsObject owner;
	int index;
	boolean isStatic;
	Body body;
	boolean blocked;
	
	
	/**
	 * Border parts are always static and keep no body. Other parts share the owner's body. blocked
	 * copies owner.blocked once, here.
	 */
	public BodyPart(PhysicsObject po, int idx, boolean statik, boolean border) {
		this.owner = po;
		this.index = idx;
		this.isStatic = statik;
		if (!border) {
			this.body = this.owner.body;
		} else {
			this.isStatic = true;
		}
		this.blocked = this.owner.blocked;
	}
}
