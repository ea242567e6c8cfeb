package org.ixvozo;

import java.util.ArrayList;

/**
 * The level screen's changes to its pieces, newest last, each kept as a BodyPart holding the
 * piece's type, disabled state, body and blocked flag from before the change.
 */
final class UndoStack {
	final LevelScreen screen;
	final ArrayList entries = new ArrayList();

	public UndoStack(LevelScreen screen) {
		this.screen = screen;
	}

	// Called before piece changes; created marks a piece that was just placed.
	public void push(PhysicsObject piece, boolean created) {
		entries.add(new BodyPart(piece, piece.type, piece.disabled, created));
	}

	// Takes back the newest change.
	public void undo() {
		BodyPart entry = (BodyPart) entries.remove(entries.size() - 1);
		PhysicsObject piece = entry.owner;
		piece.blocked = entry.blocked;
		if (entry.body == null) {
			// A placed piece goes away again
			piece.body.setActive(false);
			piece.disabled = true;
			piece.body = null;
		} else if (piece.body == null) {
			// A deleted piece comes back
			piece.body = entry.body;
			piece.body.setActive(true);
			piece.disabled = entry.disabled;
		} else if (piece.type != entry.type || piece.disabled != entry.disabled) {
			piece.disabled = entry.disabled;
			if (piece.hub != null) {
				screen.setPieceType(piece, entry.type, true);
			} else {
				LevelScreen.setPieceFixtureType(piece, piece.body.getFixtureList().get(0), entry.type, true);
			}
		}
	}
}
