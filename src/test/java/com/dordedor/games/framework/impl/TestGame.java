/*
 * Provides a GLGame whose start screen, RecordingScreen, appends one entry to its calls list for
 * each framework callback it receives. Tests can then assert which frame, lifecycle, back and
 * dialog calls reached the screen, and in what order.
 */
package com.dordedor.games.framework.impl;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * A game for the framework's tests: its first screen writes down each call it gets.
 */
public class TestGame
extends
GLGame
{
	@Override
	public Screen getStartScreen()
	{
		return new RecordingScreen(this);
	}

	public static class RecordingScreen
	extends
	GLScreen
	{
		/**
		 * Entries are kept in arrival order; the list is public so tests read it directly.
		 */
		public final List<String>	calls	= new ArrayList<>();

		public RecordingScreen(Game game)
		{
			super(game);
		}

		@Override
		public void update()
		{
			this.calls.add("update");
		}

		@Override
		public void render(float deltaTime)
		{
			this.calls.add("render");
		}

		@Override
		public void pause()
		{
			this.calls.add("pause");
		}

		@Override
		public void resume()
		{
			this.calls.add("resume");
		}

		@Override
		public void onBackPressed()
		{
			this.calls.add("back");
		}

		@Override
		public void onDialogResult(int dialogId, int button, String text)
		{
			// For example, id 2, button 1 and text "x" give "dialog 2 1 x".
			this.calls.add("dialog " + dialogId + " " + button + " " + text);
		}
	}
}
