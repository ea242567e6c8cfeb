/*
 * Serializable score entry keyed by level and stage, holding the latest score, time, moves and
 * pieces and the best of each.
 */
package org.ixvozo;

import java.io.Serializable;

final class ScoreRecord implements Serializable {
	int level = 0;
	int stage = 0;
	int score = 0;
	int bestScore;
	int time = 0;
	int bestTime;
	int moves = 0;
	int bestMoves;
	int pieces = 0;
	int bestPieces;
	
	
	/**
	 * Each setter keeps its best field as the largest value it has seen; best fields start at 0,
	 * so a negative value is stored but never becomes best.
	 */
	public ScoreRecord(int lid, int sid, int scr, int tim, int mov, int ppc) {
		this.level = lid;
		this.stage = sid;
		this.setScore(scr);
		this.setTime(tim);
		this.setMoves(mov);
		this.setPieces(ppc);
	}
	
	
	public final void setScore(int scr) {
		this.score = scr;
		if (this.score > this.bestScore) { this.bestScore = this.score; }
	}
	
	
	public final void setTime(int tim) {
		this.time = tim;
		if (this.time > this.bestTime) { this.bestTime = this.time; }
	}
	
	
	public final void setMoves(int mov) {
		this.moves = mov;
		if (this.moves > this.bestMoves) { this.bestMoves = this.moves; }
	}
	
	
	public final void setPieces(int ppc) {
		this.pieces = ppc;
		if (this.pieces > this.bestPieces) { this.bestPieces = this.pieces; }
	}
}
