package org.ixvozo;

import com.dordedor.games.framework.impl.GLGame;

public final class ScreenRouter {

   OrangeConstructionScreen state;
   GLGame game;

   public ScreenRouter(OrangeConstructionScreen state, GLGame game) {

      super();

      this.state = state;
      this.game = game;
   }


   /**
    * Music is stopped with mode 0 before the level screen is built, and a new LevelScreen is
    * created on every call.
    */
   public void startLevel(int level) {
      LevelData.applySoundMode(0);
      LevelScreen levelScreen = new LevelScreen(game, 0, level, state, null, true, null);
      game.setScreen(levelScreen);

   }

   /**
    * In world 1, levels 1, 4, 5 and 7 open the tutorial at steps 1, 3, 4 and 6. One HelpScreen is
    * created on first use, kept on state and reused, so its fields are reset each time. Level 1
    * plays no click sound.
    */
   public void navigate(int world, int level) {

      if (world == 1 && level == 1) {

         if (state.helpScreen == null) {
            state.helpScreen = new HelpScreen(game, state);
         }

         state.helpScreen.step = 1;
         state.helpScreen.mode = 1;
         state.helpScreen.worldIndex = 1;
         state.helpScreen.levelIndex = 1;

         game.setScreen(state.helpScreen);

      } else {


         if (world == 1 && level == 4) {

            FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, 1.0f);

            if (state.helpScreen == null) {
               state.helpScreen = new HelpScreen(game, state);
            }

            state.helpScreen.step = 3;
            state.helpScreen.mode = 1;
            state.helpScreen.worldIndex = 1;
            state.helpScreen.levelIndex = 4;

            game.setScreen(state.helpScreen);

         } else {

            if (world == 1 && level == 5) {

               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, 1.0f);

               if (state.helpScreen == null) {
                  state.helpScreen = new HelpScreen(game, state);
               }

               state.helpScreen.step = 4;
               state.helpScreen.mode = 1;
               state.helpScreen.worldIndex = 1;
               state.helpScreen.levelIndex = 5;

               game.setScreen(state.helpScreen);

            } else {

               if (world == 1 && level == 7) {

                  FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, 1.0f);

                  if (state.helpScreen == null) {
                     state.helpScreen = new HelpScreen(game, state);
                  }

                  state.helpScreen.step = 6;
                  state.helpScreen.mode = 1;
                  state.helpScreen.worldIndex = 1;
                  state.helpScreen.levelIndex = 7;

                  game.setScreen(state.helpScreen);

               } else {

                  // This check must stay after the level 4, 5 and 7 checks, since those levels are
                  // also below 15 and would otherwise start the level directly. Any other world or
                  // level plays the click and opens a new TitleScreen.
                  if (world == 1 && level < 15) {
                     LevelData.applySoundMode(0);
                     LevelScreen levelScreen = new LevelScreen(game, world, level, state, null, false, null);

                     game.setScreen(levelScreen);

                  } else {

                     FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, 1.0f);
                     TitleScreen titleScreen = new TitleScreen(game, state);
                     game.setScreen(titleScreen);
                  }
               }
            }
         }
      }
   }

}
