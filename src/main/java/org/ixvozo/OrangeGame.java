package org.ixvozo;

import com.dordedor.games.framework.Screen;
import com.dordedor.games.framework.impl.GLGame;

/**
 * The Activity that Android starts: the game opens on its splash screen, which loads everything
 * and then shows the home screen.
 */
public final class OrangeGame extends GLGame {

	@Override
	public Screen getStartScreen() {
		return new SplashScreen(this);
	}
}
