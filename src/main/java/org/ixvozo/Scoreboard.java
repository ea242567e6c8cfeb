package org.ixvozo;

/**
 * The score of the current run and where the level screen draws it: base values are screen
 * positions and sizes, x and y follow the camera.
 */
final class Scoreboard {
	int score = 0;
	int stars = 0;
	int combo = 0;
	int bestCombo = 0;
	int glyphSize;
	float baseX;
	float baseY;
	float baseTextWidth;
	float baseTextHeight;
	float x;
	float y;
	float textWidth;
	float textHeight;

	public Scoreboard(LevelScreen screen) {
	}
}
