package org.ixvozo;

import com.badlogic.gdx.physics.box2d.Body;

final class BodyPart {
	PhysicsItem owner;
	int index;
	boolean isStatic;
	Body body;
	boolean enabled;
	
	
	/**
	 * Border parts are always static and keep no body. Other parts share the owner's body. enabled
	 * copies owner.hasBody once, here.
	 */
	public BodyPart(PhysicsItem po, int idx, boolean statik, boolean border) {
		this.owner = po;
		this.index = idx;
		this.isStatic = statik;
		if (!border) {
			this.body = this.owner.body;
		} else {
			this.isStatic = true;
		}
		this.enabled = this.owner.hasBody;
	}
}
