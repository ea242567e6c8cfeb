/*
 * Shows the sandbox options menu over the level, with buttons to undo all recent changes, reset
 * the level, go back, return to play, toggle sound and open the help pages. update matches taps
 * against the rectangles built in the constructor. The undo and reset buttons only record
 * pendingAction and open a confirmation dialog with id 0. onDialogResult later reads pendingAction
 * to decide what to do on the level screen. Reset needs two confirmations: the first Yes changes
 * pendingAction to 2 and opens a second dialog, whose Continue clears the items, while the back
 * button's dialog uses id 112 and is handled apart.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Vector2;
import com.dordedor.games.framework.gl.QuadBatcher;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;

public final class SandboxMenuScreen extends GLScreen {
   int frameCounter;
   OrangeConstructionScreen owner;
   /**
    * One sixteenth of the screen width and height; the zero values set first in the constructor
    * are replaced before any rectangle is built.
    */
   float unitWidth;
   float unitHeight;
   Camera2D camera;
   QuadBatcher quadBatcher;
   Vector2 touchPoint;
   Rectangle titleBounds;
   Rectangle undoButtonBounds;
   Rectangle resetButtonBounds;
   Rectangle backButtonBounds;
   Rectangle menuButtonBounds;
   Rectangle soundButtonBounds;
   Rectangle optionsButtonBounds;
   int score;
   int bestScore;
   int stars;
   int bestStars;
   int world;
   int level;
   int touchX;
   int touchY;
   // 0 = clear all, 1 = undo changes, 2 = confirmed reset
   private int pendingAction;

   public SandboxMenuScreen(Game game, OrangeConstructionScreen owner) {
      super(game);
      this.frameCounter = 0;
      this.unitWidth = 0.0F;
      this.unitHeight = 0.0F;
      this.camera = new Camera2D(graphics, MainActivity.screenWidth, MainActivity.screenHeight);
      this.quadBatcher = new QuadBatcher(graphics, 100);
      this.touchPoint = new Vector2();
      this.unitWidth = (float)MainActivity.screenWidth / 16.0F;
      this.unitHeight = (float)MainActivity.screenHeight / 16.0F;
      // The title, undo and reset bars are wide panels stacked down the middle; on 800 by 480
      // (units 50 by 30) the undo bar spans x 162.5 to 637.5 and y 247.5 to 337.5.
      this.titleBounds = new Rectangle(this.unitWidth * 3.0F, this.unitHeight * 12.0F, this.unitWidth * 10.0F, this.unitHeight * 3.0F);
      this.undoButtonBounds = new Rectangle(this.unitWidth * 3.25F, this.unitHeight * 8.25F, this.unitWidth * 9.5F, this.unitHeight * 3.0F);
      this.resetButtonBounds = new Rectangle(this.unitWidth * 3.25F, this.unitHeight * 5.0F, this.unitWidth * 9.5F, this.unitHeight * 3.0F);
      // The bottom-row buttons are square with both sides from unitWidth, so their height does not
      // follow the screen height.
      this.backButtonBounds = new Rectangle(this.unitWidth * 5.8F, this.unitHeight * 0.5F, this.unitWidth * 2.5F, this.unitWidth * 2.5F);
      this.menuButtonBounds = new Rectangle(this.unitWidth * 8.5F, this.unitHeight * 0.5F, this.unitWidth * 2.5F, this.unitWidth * 2.5F);
      this.soundButtonBounds = new Rectangle(this.unitWidth * 13.5F, this.unitHeight * 0.5F, this.unitWidth * 2.0F, this.unitWidth * 2.0F);
      this.optionsButtonBounds = new Rectangle(this.unitWidth * 0.5F, this.unitHeight * 0.5F, this.unitWidth * 2.0F, this.unitWidth * 2.0F);
      this.owner = owner;
   }

   /**
    * Draws the region centered on bounds and 8 larger in width and height, so it spills 4 past
    * each side; used for the owner's banner and wall rectangles.
    */
   private void drawIconButton(Rectangle bounds, TextureRegion region) {
      this.quadBatcher.drawSprite(bounds.lowerLeft.x + bounds.width / 2.0F, bounds.lowerLeft.y + bounds.height / 2.0F, bounds.width + 8.0F, bounds.height + 8.0F, 0.0F, region);
   }

   /**
    * Stretches background over the whole rectangle, then draws a square icon only when icon is
    * non-null and iconMode is 0; its side is the button height minus 0.85 unitWidth, and either
    * part is skipped by passing null.
    */
   private void drawLabeledButton(Rectangle bounds, TextureRegion background, TextureRegion icon, int iconMode) {
      if(background != null) {
         this.quadBatcher.drawSprite(bounds.lowerLeft.x + bounds.width / 2.0F, bounds.lowerLeft.y + bounds.height / 2.0F, bounds.width, bounds.height, 0.0F, background);
      }

      // the icon sits at the left end of the button
      if(icon != null && iconMode == 0) {
         // For the 90-high undo bar with unitWidth 50, the icon is 47.5 square and centered about
         // 38.3 in from the left edge.
         this.quadBatcher.drawSprite(bounds.lowerLeft.x + bounds.height / 2.35F, bounds.lowerLeft.y + bounds.height / 2.0F, bounds.height - this.unitWidth * 0.85F, bounds.height - this.unitWidth * 0.85F, 0.0F, icon);
      }

   }

   /**
    * The back key returns straight to the level screen, with no dialog and no click sound.
    */
   @Override
   public final void onBackPressed() {
      MainActivity.setScreen(this.owner.levelScreen);
   }

   /**
    * Dialog 112 comes from the back button. Any other id is one of the id 0 confirmations, where
    * only button 0 acts and its meaning depends on pendingAction.
    */
   @Override
   public final void onDialogResult(int dialogId, int button, String input) {
      Intent intent;
      // dialog 112 is the "Go Back" / "Support Developers" prompt
      if(dialogId == 112) {
         if(button == 0) {
            this.game.setScreen(this.owner.sandboxScreen);
            return;
         }

         if(button == 1) {
            FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.buildergame.full"));
            MainActivity.startActivity(intent);
         }
      } else if(button == 0) {
         // The first Yes on Clear all does not clear anything: it moves pendingAction to 2 and
         // asks again, so only the Continue of this second dialog reaches the clearItems branch.
         if(this.pendingAction == 0) {
            this.pendingAction = 2;
            MainActivity.showDialog(0, "Reset Level", "You will lose all your work, do you really want to continue?", "Continue", "No", "", this, "");
            return;
         }

         if(this.pendingAction == 1) {
            // A confirmed undo clears the level's undo stack and returns to the level screen.
            this.owner.levelScreen.clearUndoStack();
            this.game.setScreen(this.owner.levelScreen);
            return;
         }

         if(this.pendingAction == 2) {
            this.owner.levelScreen.clearItems();
            this.game.setScreen(this.owner.levelScreen);
            return;
         }
      }

   }

   /**
    * Writes GameSettings through the game's file access each time the menu pauses.
    */
   @Override
   public final void pause() {
      GameSettings.save(this.game.getFileIO());
   }

   /**
    * Draws the background, then the two backdrop halves, the owner's banner and walls, the menu
    * panels and buttons, then the labels; each texture group is ended before the next bind.
    */
   @Override
   public final void render(float deltaTime) {
      GL10 gl = this.graphics.getGL();
      gl.glClear('\u4000');
      this.camera.setViewportAndMatrices();
      gl.glEnable('\u0de1');
      this.quadBatcher.bindTexture(FrameworkRegistry.backgroundTexture);
      this.quadBatcher.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, (float)MainActivity.screenWidth, (float)MainActivity.screenHeight, FrameworkRegistry.backgroundRegion);
      this.quadBatcher.end();
      gl.glEnable('\u0be2');
      gl.glBlendFunc(770, 771);
      this.quadBatcher.bindTexture(FrameworkRegistry.backdropTexture);
      // Both backdrop strips are half the screen tall; on a 480-high screen the upper one spans y
      // 120 to 360 and the lower one, centered at a third of the height, spans 40 to 280, so they
      // overlap.
      this.quadBatcher.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, (float)MainActivity.screenWidth, (float)(MainActivity.screenHeight / 2), FrameworkRegistry.backdropUpperRegion);
      this.quadBatcher.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 3, (float)MainActivity.screenWidth, (float)(MainActivity.screenHeight / 2), FrameworkRegistry.backdropLowerRegion);
      this.quadBatcher.end();
      this.quadBatcher.bindTexture(FrameworkRegistry.sceneTexture);
      // These three rectangles come from owner rather than from this screen's constructor.
      this.drawIconButton(this.owner.bannerArea, FrameworkRegistry.bannerRegion);
      this.drawIconButton(this.owner.leftWall, FrameworkRegistry.leftWallRegion);
      this.drawIconButton(this.owner.topWall, FrameworkRegistry.topWallRegion);
      this.quadBatcher.end();
      this.quadBatcher.bindTexture(FrameworkRegistry.elementosEcraTexture);
      this.quadBatcher.drawSprite(this.titleBounds.lowerLeft.x + this.titleBounds.width / 2.0F, this.titleBounds.lowerLeft.y + this.titleBounds.height / 2.0F, this.titleBounds.width, this.titleBounds.height, 0.0F, FrameworkRegistry.titlePanelRegion);
      this.drawLabeledButton(this.undoButtonBounds, FrameworkRegistry.buttonBackgroundRegion, FrameworkRegistry.undoIconRegion, 0);
      this.drawLabeledButton(this.resetButtonBounds, FrameworkRegistry.buttonBackgroundRegion, FrameworkRegistry.resetIconRegion, 0);
      // The bottom-row buttons pass a null icon and iconMode -1, so only their image is drawn,
      // stretched over the rectangle.
      this.drawLabeledButton(this.backButtonBounds, FrameworkRegistry.backIconRegion, (TextureRegion)null, -1);
      this.drawLabeledButton(this.menuButtonBounds, FrameworkRegistry.playIconRegion, (TextureRegion)null, -1);
      TextureRegion soundRegion;
      // The sound icon is chosen each frame from GameSettings.soundOn, so it follows a toggle in
      // update on the next frame.
      if(GameSettings.soundOn) {
         soundRegion = FrameworkRegistry.soundOnRegion;
      } else {
         soundRegion = FrameworkRegistry.soundOffRegion;
      }

      this.drawLabeledButton(this.soundButtonBounds, soundRegion, (TextureRegion)null, -1);
      this.drawLabeledButton(this.optionsButtonBounds, FrameworkRegistry.baseBotaoSandBoxOptions, (TextureRegion)null, -1);
      // The options icon is drawn over its base at 80% of the button size, both centered on the
      // same point.
      this.quadBatcher.drawSprite(this.optionsButtonBounds.lowerLeft.x + this.optionsButtonBounds.width / 2.0F, this.optionsButtonBounds.lowerLeft.y + this.optionsButtonBounds.height / 2.0F, this.optionsButtonBounds.width * 0.8F, this.optionsButtonBounds.height * 0.8F, 0.0F, FrameworkRegistry.optionsIconRegion);
      this.quadBatcher.end();
      this.quadBatcher.bindTexture(FrameworkRegistry.fontTexture);
      // Labels are offset by a multiple of the button height so they start right of the icon. They
      // take their zoom from camera.zoom.
      FrameworkRegistry.font.drawText(this.quadBatcher, "Undo Changes", this.undoButtonBounds.lowerLeft.x + this.undoButtonBounds.height * 1.1F, this.undoButtonBounds.lowerLeft.y + this.undoButtonBounds.height / 1.9F, 45, 25.0F, 10.0F, this.camera.zoom);
      FrameworkRegistry.font.drawText(this.quadBatcher, "Reset Level", this.resetButtonBounds.lowerLeft.x + this.resetButtonBounds.height * 1.2F, this.resetButtonBounds.lowerLeft.y + this.resetButtonBounds.height / 1.8F, 45, 25.0F, 10.0F, this.camera.zoom);
      // The title label uses fixed offsets of 25 and 30 from the panel corner rather than grid
      // units.
      FrameworkRegistry.font.drawText(this.quadBatcher, "OPTIONS SANDBOX", this.titleBounds.lowerLeft.x + 25.0F, this.titleBounds.lowerLeft.y + 30.0F, 46, 31.0F, 15.0F, this.camera.zoom);
      this.quadBatcher.end();
      gl.glDisable('\u0be2');
   }

   /**
    * Applies sound mode 1 each time the menu resumes, whatever GameSettings.soundOn holds, and
    * turns ads off.
    */
   @Override
   public final void resume() {
      LevelData.applySoundMode(1);
      MainActivity.setAdsEnabled(false);
   }

   /**
    * Events are fetched and then flushed, and only type 1 taps are tested, in the order of the
    * checks below. Every branch except options returns after the first hit.
    */
   @Override
   public final void update() {
      List touchEvents = this.game.getInput().getTouchEvents();
      this.game.getInput().flush();
      int count = touchEvents.size();

      for(int index = 0; index < count; ++index) {
         TouchEvent event = (TouchEvent)touchEvents.get(index);
         if(event.type == 1) {
            this.touchPoint.set((float)event.x, (float)event.y);
            this.camera.touchToWorld(this.touchPoint);
            this.touchX = (int)this.touchPoint.x;
            this.touchY = (int)this.touchPoint.y;
            if(OverlapTester.pointInRectangle(this.resetButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               // pendingAction is set before the dialog opens, so onDialogResult can tell the two
               // id 0 dialogs apart.
               this.pendingAction = 0;
               MainActivity.showDialog(0, "Clear all", "Do you want to clear everything?", "Yes", "No", "", this, "");
               return;
            }

            if(OverlapTester.pointInRectangle(this.undoButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               this.pendingAction = 1;
               MainActivity.showDialog(0, "Undo Changes", "Do you want to Undo All the latest changes?", "Yes", "No", "", this, "");
               return;
            }

            if(OverlapTester.pointInRectangle(this.backButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               // Unlike the level-complete screen, this back button always shows the Go Back
               // dialog, without checking parentLevel.
               MainActivity.showDialog(112, "Go Back", "Do you really want to go back?\nYou will lose your creation. You can get the full version to fix this.", "Go Back", "Support Developers", "Cancel", this, "");
               return;
            }

            // A menu tap plays no click and goes to the level screen as the back key does.
            if(OverlapTester.pointInRectangle(this.menuButtonBounds, this.touchPoint)) {
               this.onBackPressed();
               return;
            }

            if(OverlapTester.pointInRectangle(this.soundButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               boolean soundOn;
               // Flips soundOn. When turning sound on, the click is played again after the flag
               // changes and mode 1 is applied; when turning it off, mode 0 is applied.
               if(!GameSettings.soundOn) {
                  soundOn = true;
               } else {
                  soundOn = false;
               }

               GameSettings.soundOn = soundOn;
               if(soundOn) {
                  FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                  LevelData.applySoundMode(1);
                  return;
               }

               LevelData.applySoundMode(0);
               return;
            }

            if(OverlapTester.pointInRectangle(this.optionsButtonBounds, this.touchPoint)) {
               // The help screen is created once and reused; step, mode and both indices are reset
               // on every tap, the indices to -1. There is no return, so later events in this list
               // are still tested.
               if(this.owner.helpScreen == null) {
                  this.owner.helpScreen = new HelpScreen(this.game, this.owner);
               }

               this.owner.helpScreen.step = 7;
               this.owner.helpScreen.mode = 4;
               this.owner.helpScreen.worldIndex = -1;
               this.owner.helpScreen.levelIndex = -1;
               this.game.setScreen(this.owner.helpScreen);
            }
         }
      }

   }
}
