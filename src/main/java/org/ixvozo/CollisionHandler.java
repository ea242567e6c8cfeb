package org.ixvozo;

import java.util.ArrayList;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Contact listener of a level's world. Box2D allows no body to change while it steps, so
 * beginContact only notes the two pieces that touch, and applyHits, which the level screen calls
 * after each step, acts on them:
 * the ball and a fruit, bird or ring not yet taken: onFruitHit, onBirdHit, or moveToBall and
 * onRingHit; the ball and the world's walls, floor or ceiling: the ball is lost; the ball and
 * anything else (bars, motors, terrain): onSurfaceHit; a bird or ring that the ball set moving
 * and that reaches the walls or floor: freezeBody.
 */
final class CollisionHandler implements ContactListener {
	final LevelScreen screen;
	final ArrayList<PhysicsObject[]> contacts = new ArrayList<>();

	public CollisionHandler(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public void beginContact(Contact contact) {
		Object first = contact.getFixtureA().getBody().getUserData();
		Object second = contact.getFixtureB().getBody().getUserData();
		if (first instanceof PhysicsObject && second instanceof PhysicsObject) {
			contacts.add(new PhysicsObject[] { (PhysicsObject) first, (PhysicsObject) second });
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	public void applyHits() {
		while (contacts.size() > 0) {
			PhysicsObject[] pair = contacts.remove(0);
			if (pair[1] == screen.playerBall) {
				apply(pair[1], pair[0]);
			} else {
				apply(pair[0], pair[1]);
			}
		}
	}

	private void apply(PhysicsObject piece, PhysicsObject other) {
		if (piece == screen.playerBall) {
			if (other.disabled) {
				return;
			}
			if (other.type > 1 && other.type < 45) {
				screen.onFruitHit(other.body);
			} else if (other.type > 49 && other.type < 68) {
				screen.onBirdHit(other.body);
			} else if (other.type == 2000) {
				if (!other.released) {
					screen.moveToBall(other);
					screen.onRingHit(other);
				}
			} else if (isBorder(other)) {
				screen.ballLost = true;
			} else {
				screen.onSurfaceHit(other.body, piece.body);
			}
		} else if (isBorder(piece) || isBorder(other)) {
			PhysicsObject item = isBorder(piece) ? other : piece;
			if ((item.type > 49 && item.type < 68 || item.type == 2000) && item.body.getType() != BodyType.StaticBody) {
				LevelScreen.freezeBody(item);
			}
		}
	}

	// The walls, floor and ceiling around the level
	private static boolean isBorder(PhysicsObject piece) {
		return piece.type >= 10000 && piece.type <= 10003;
	}
}
