package com.dordedor.games.framework;

/**
 * One screen of the game. The game calls update and then render once a frame on the rendering
 * thread, pause and resume as the game is hidden and shown or the screen is left and entered,
 * onBackPressed for the back key and onDialogResult for the answer to a dialog.
 */
public abstract class Screen
{
	protected final Game	frameworkGame;
	protected final Game	baseGame;

	public Screen(Game game)
	{
		this.frameworkGame	= game;
		this.baseGame		= game;
	}

	public abstract void update();

	public abstract void render(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void onBackPressed();

	/**
	 * The answer to a dialog that this screen opened: its id, the button (0 positive, 1 negative,
	 * 2 neutral) and the text typed in it, if it asked for one.
	 */
	public abstract void onDialogResult(int dialogId, int button, String text);
}
