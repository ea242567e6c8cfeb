/*
 * Shows the result of a finished level: a board, score panels, up to three stars, the score, high
 * score and level name, plus buttons to replay, go back, restart with skipCameraReset set, share
 * and move on. resume copies the just-played stage and level into stageIndex and levelIndex, moves
 * them to the following level and raises the stage's unlock counter. update reads those two fields
 * when the tall next-level button is tapped, and onBackPressed hands stageIndex to the level
 * select screen. Everything is laid out on a 16 by 16 grid of the screen, and taps are matched
 * against the same rectangles render draws.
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
import com.dordedor.games.framework.impl.GLScreen;

public final class LevelCompleteScreen extends GLScreen {
   /**
    * One sixteenth of the screen height and width; every rectangle below is sized in these units,
    * so the layout scales with the screen.
    */
   float unitHeight = 0.0F;
   float unitWidth = 0.0F;
   /**
    * Flipped by render after more than 850 ms; while true the next-level sprite is drawn 4 larger
    * in width and height, but its tap rectangle stays the same.
    */
   boolean blinkOn;
   Rectangle boardBounds;
   Rectangle scoreBoardBounds;
   Rectangle starBounds1;
   Rectangle starBounds2;
   Rectangle starBounds3;
   /**
    * The four small buttons are square with both sides taken from unitWidth, while the stars take
    * both sides from unitHeight; on an 800 by 480 screen (units 50 by 30) a button is 102.5 square
    * and a star 45 square.
    */
   Rectangle replayButtonBounds;
   Rectangle menuButtonBounds;
   Rectangle nextButtonBounds;
   Rectangle shareButtonBounds;
   /**
    * Tall strip at the right edge, 3 by 9 units, that is both the blinking next-level sprite and
    * its tap area.
    */
   Rectangle nextLevelBounds;
   Rectangle victoryPanelBounds;
   Rectangle scoreTextBounds;
   OrangeConstructionScreen owner;
   /**
    * score, highScore, starCount and levelName are read by render; score and levelName also go
    * into the share text.
    */
   public int score;
   public int highScore;
   public int starCount;
   /**
    * Used only to detect the final level, stage 3 level 21, on a next-level tap; they are separate
    * from stageIndex and levelIndex, which resume fills.
    */
   public int worldIndex;
   public int levelNumber;
   public String levelName;
   Camera2D camera;
   QuadBatcher quadBatcher;
   Vector2 touchPoint;
   int touchX;
   int touchY;
   /**
    * Both are 1-based, as resume's chapters.get(worldIndex - 1) and its reset to level 1 show;
    * after resume they name the level that follows the one just played.
    */
   int stageIndex;
   int levelIndex;
   int tapCount;
   /**
    * Time of the last blink toggle; set in the constructor, so the first toggle needs more than
    * 850 ms from construction.
    */
   long lastBlinkTime;

   /**
    * The layout is computed once from MainActivity's screen size here, so the rectangles do not
    * follow later size changes.
    */
   public LevelCompleteScreen(Game game, OrangeConstructionScreen owner) {
      super(game);
      this.blinkOn = false;
      this.tapCount = 0;
      // For an 800 by 480 screen this gives cells of 50 by 30.
      this.unitWidth = (float)MainActivity.screenWidth / 16.0F;
      this.unitHeight = (float)MainActivity.screenHeight / 16.0F;
      // The camera spans the screen in pixels, so touch points converted by touchToWorld use the
      // same units as the rectangles.
      this.camera = new Camera2D(graphics, MainActivity.screenWidth, MainActivity.screenHeight);
      this.quadBatcher = new QuadBatcher(graphics, 100);
      this.touchPoint = new Vector2();
      // Rectangles take the lower-left corner, then width and height; on 800 by 480 the board
      // spans x 25 to 425 and y 15 to 315.
      this.boardBounds = new Rectangle(this.unitWidth * 0.5F, this.unitHeight * 0.5F, this.unitWidth * 8.0F, this.unitHeight * 10.0F);
      this.scoreBoardBounds = new Rectangle(this.unitWidth * 8.55F, this.unitHeight * 8.0F, this.unitWidth * 4.1F, this.unitHeight * 2.4F);
      this.starBounds1 = new Rectangle(this.unitWidth * 9.055F, this.unitHeight * 8.45F, this.unitHeight * 1.5F, this.unitHeight * 1.5F);
      this.starBounds2 = new Rectangle(this.unitWidth * 10.15F, this.unitHeight * 8.45F, this.unitHeight * 1.5F, this.unitHeight * 1.5F);
      this.starBounds3 = new Rectangle(this.unitWidth * 11.34F, this.unitHeight * 8.45F, this.unitHeight * 1.5F, this.unitHeight * 1.5F);
      this.replayButtonBounds = new Rectangle(this.unitWidth * 8.55F, this.unitHeight * 4.4F, this.unitWidth * 2.05F, this.unitWidth * 2.05F);
      this.menuButtonBounds = new Rectangle(this.unitWidth * 10.65F, this.unitHeight * 4.4F, this.unitWidth * 2.05F, this.unitWidth * 2.05F);
      this.nextButtonBounds = new Rectangle(this.unitWidth * 10.65F, this.unitHeight * 1.1F, this.unitWidth * 2.05F, this.unitWidth * 2.05F);
      this.shareButtonBounds = new Rectangle(this.unitWidth * 8.55F, this.unitHeight * 1.1F, this.unitWidth * 2.05F, this.unitWidth * 2.05F);
      this.nextLevelBounds = new Rectangle(this.unitWidth * 12.8F, this.unitHeight * 1.1F, this.unitWidth * 3.0F, this.unitHeight * 9.0F);
      this.victoryPanelBounds = new Rectangle(this.unitWidth * 0.5F, this.unitHeight * 11.0F, this.unitWidth * 8.0F, this.unitHeight * 4.5F);
      this.scoreTextBounds = new Rectangle(this.unitWidth * 8.6F, this.unitHeight * 11.0F, this.unitWidth * 7.0F, this.unitHeight * 4.5F);
      this.owner = owner;
      // The screen registers itself on owner under levelCompleteScreen when it is built.
      owner.levelCompleteScreen = this;
      this.lastBlinkTime = System.currentTimeMillis();
   }

   /**
    * Handles the answer to the Go Back dialog raised by onBackPressed. Button 0 switches to the
    * sandbox screen. Button 1 plays the click and opens the full version's store page through a
    * VIEW intent. Any other button or dialog id does nothing.
    */
   @Override
   public final void onDialogResult(int dialogId, int button, String input) {
      Intent intent;
      // dialog 112 is the "Go Back" / "Support Developers" prompt
      if(dialogId == 112) {
         if(button == 0) {
            MainActivity.setScreen(this.owner.sandboxScreen);
         } else if(button == 1) {
            FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.buildergame.full"));
            MainActivity.startActivity(intent);
         }
      }

   }

   /**
    * Also reached from the menu button in update, which has already played the click, so a menu
    * tap plays it twice.
    */
   @Override
   public final void onBackPressed() {
      FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
      // The Go Back dialog appears only when both sandboxScreen and parentLevel are set.
      // Otherwise the level select screen receives stageIndex, which resume may already have moved on
      // to the next stage. With neither set, only the click plays.
      if(this.owner.sandboxScreen != null && this.owner.levelScreen.parentLevel != null) {
         MainActivity.showDialog(112, "Go Back", "Do you really want to go back?\nYou will lose your creation. You can get the full version to fix this.", "Go Back", "Support Developers", "Cancel", this, "");
      } else if(this.owner.levelSelectScreen != null) {
         this.owner.levelSelectScreen.worldNumber = this.stageIndex;
         MainActivity.setScreen(this.owner.levelSelectScreen);
      }

   }

   /**
    * Writes GameSettings through the game's file access each time the screen pauses.
    */
   @Override
   public final void pause() {
      GameSettings.save(this.game.getFileIO());
   }

   /**
    * Draws in layers: the backdrop first, before the blend function is set, then the board,
    * buttons, panels and stars from one texture, then the share icon, then text from the font
    * texture. Each group is closed with end before the next texture is bound.
    */
   @Override
   public final void render(float deltaTime) {
      GL10 gl = this.graphics.getGL();
      gl.glClear('\u4000');
      this.camera.setViewportAndMatrices();
      gl.glEnable('\u0de1');
      this.quadBatcher.bindTexture(FrameworkRegistry.backdropTexture);
      this.quadBatcher.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, (float)MainActivity.screenWidth, (float)MainActivity.screenHeight, FrameworkRegistry.backdropRegion);
      this.quadBatcher.end();
      gl.glEnable('\u0be2');
      gl.glBlendFunc(770, 771);
      this.quadBatcher.bindTexture(FrameworkRegistry.elementosEcraTexture);
      // drawSprite takes a center, so each rectangle's lower-left corner is shifted by half its
      // width and height; the 400 by 300 board at 25,15 is drawn centered at 225,165.
      this.quadBatcher.drawSprite(this.boardBounds.lowerLeft.x + this.boardBounds.width / 2.0F, this.boardBounds.lowerLeft.y + this.boardBounds.height / 2.0F, this.boardBounds.width, this.boardBounds.height, 0.0F, FrameworkRegistry.boardRegion);
      this.quadBatcher.drawSprite(this.replayButtonBounds.lowerLeft.x + this.replayButtonBounds.width / 2.0F, this.replayButtonBounds.lowerLeft.y + this.replayButtonBounds.height / 2.0F, this.replayButtonBounds.width, this.replayButtonBounds.height, 0.0F, FrameworkRegistry.playIconRegion);
      this.quadBatcher.drawSprite(this.menuButtonBounds.lowerLeft.x + this.menuButtonBounds.width / 2.0F, this.menuButtonBounds.lowerLeft.y + this.menuButtonBounds.height / 2.0F, this.menuButtonBounds.width, this.menuButtonBounds.height, 0.0F, FrameworkRegistry.backIconRegion);
      this.quadBatcher.drawSprite(this.nextButtonBounds.lowerLeft.x + this.nextButtonBounds.width / 2.0F, this.nextButtonBounds.lowerLeft.y + this.nextButtonBounds.height / 2.0F, this.nextButtonBounds.width, this.nextButtonBounds.height, 0.0F, FrameworkRegistry.nextIconRegion);
      QuadBatcher batcher = this.quadBatcher;
      float centerX = this.nextLevelBounds.lowerLeft.x + this.nextLevelBounds.width / 2.0F;
      float centerY = this.nextLevelBounds.lowerLeft.y + this.nextLevelBounds.height / 2.0F;
      float width = this.nextLevelBounds.width;
      // the next-level button grows by 4 units while blinking
      byte grow;
      if(this.blinkOn) {
         grow = 4;
      } else {
         grow = 0;
      }

      // The height gets the same 4 through the inline test; with blinkOn false the sprite is drawn
      // at exactly its laid-out size.
      batcher.drawSprite(centerX, centerY, width + (float)grow, this.nextLevelBounds.height + (float)(this.blinkOn?4:0), 0.0F, FrameworkRegistry.nextLevelRegion);
      this.quadBatcher.drawSprite(this.victoryPanelBounds.lowerLeft.x + this.victoryPanelBounds.width / 2.0F, this.victoryPanelBounds.lowerLeft.y + this.victoryPanelBounds.height / 2.0F, this.victoryPanelBounds.width, this.victoryPanelBounds.height, 0.0F, FrameworkRegistry.panelRegion);
      // The victory, score-text and scoreboard panels all reuse panelRegion, stretched to each
      // rectangle.
      this.quadBatcher.drawSprite(this.scoreTextBounds.lowerLeft.x + this.scoreTextBounds.width / 2.0F, this.scoreTextBounds.lowerLeft.y + this.scoreTextBounds.height / 2.0F, this.scoreTextBounds.width, this.scoreTextBounds.height, 0.0F, FrameworkRegistry.panelRegion);
      this.quadBatcher.drawSprite(this.scoreBoardBounds.lowerLeft.x + this.scoreBoardBounds.width / 2.0F, this.scoreBoardBounds.lowerLeft.y + this.scoreBoardBounds.height / 2.0F, this.scoreBoardBounds.width, this.scoreBoardBounds.height, 0.0F, FrameworkRegistry.panelRegion);
      Rectangle starBounds = null;

      // Star n is drawn full when n <= starCount: starCount 2 gives full, full, empty, 0 gives
      // three empty stars, and any value above 3 gives three full ones.
      for(int star = 1; star < 4; ++star) {
         if(star == 1) {
            starBounds = this.starBounds1;
         } else if(star == 2) {
            starBounds = this.starBounds2;
         } else if(star == 3) {
            starBounds = this.starBounds3;
         }

         if(star <= this.starCount) {
            this.quadBatcher.drawSprite(starBounds.lowerLeft.x + starBounds.width / 2.0F, starBounds.lowerLeft.y + starBounds.height / 2.0F, starBounds.width, starBounds.height, 0.0F, FrameworkRegistry.fullStarRegion);
         } else {
            this.quadBatcher.drawSprite(starBounds.lowerLeft.x + starBounds.width / 2.0F, starBounds.lowerLeft.y + starBounds.height / 2.0F, starBounds.width, starBounds.height, 0.0F, FrameworkRegistry.emptyStarRegion);
         }
      }

      // This batch is closed before the share texture is bound, because the share icon comes from
      // a separate texture.
      this.quadBatcher.end();
      this.quadBatcher.bindTexture(FrameworkRegistry.shareTexture);
      this.quadBatcher.drawSprite(this.shareButtonBounds.lowerLeft.x + this.shareButtonBounds.width / 2.0F, this.shareButtonBounds.lowerLeft.y + this.shareButtonBounds.height / 2.0F, this.shareButtonBounds.width, this.shareButtonBounds.height, 0.0F, FrameworkRegistry.shareIconRegion);
      this.quadBatcher.end();
      this.quadBatcher.bindTexture(FrameworkRegistry.fontTexture);
      // Text is placed at fractions of its panel: the score one eighth across and 1/1.4 of the
      // height up, the high score lower at one quarter up.
      FrameworkRegistry.font.drawText(this.quadBatcher, "Score:" + Integer.toString(this.score), this.scoreTextBounds.lowerLeft.x + this.scoreTextBounds.width / 8.0F, this.scoreTextBounds.lowerLeft.y + this.scoreTextBounds.height / 1.4F, 45, 25.0F, 20.0F, 1.0F);
      FrameworkRegistry.font.drawText(this.quadBatcher, "HighScore:" + Integer.toString(this.highScore), this.scoreTextBounds.lowerLeft.x + this.scoreTextBounds.width / 8.0F, this.scoreTextBounds.lowerLeft.y + this.scoreTextBounds.height / 4.0F, 53, 40.0F, 35.0F, 1.0F);
      FrameworkRegistry.font.drawText(this.quadBatcher, "Victory!", this.victoryPanelBounds.lowerLeft.x + this.victoryPanelBounds.width / 6.0F, this.victoryPanelBounds.lowerLeft.y + this.victoryPanelBounds.height / 1.7F, 40, 10.0F, 10.0F, 1.0F);
      // The level name starts three quarters across the victory panel, below the Victory! label,
      // which starts one sixth across.
      FrameworkRegistry.font.drawText(this.quadBatcher, this.levelName, this.victoryPanelBounds.lowerLeft.x + this.victoryPanelBounds.width * 0.75F, this.victoryPanelBounds.lowerLeft.y + this.victoryPanelBounds.height / 4.5F, 53, 40.0F, 35.0F, 1.0F);
      this.quadBatcher.end();
      gl.glDisable('\u0be2');
      // toggle the blink state every 850 ms
      if(System.currentTimeMillis() - this.lastBlinkTime > 850L) {
         // Checked once per frame, so the flip happens on the first frame after more than 850 ms,
         // and timing restarts from that frame.
         this.blinkOn = !this.blinkOn;
         this.lastBlinkTime = System.currentTimeMillis();
      }

   }

   /**
    * Turns ads off and applies sound mode 0 each time the screen resumes, then does the level
    * bookkeeping from levelScreen's worldIndex and levelIndex.
    */
   @Override
   public final void resume() {
      MainActivity.setAdsEnabled(false);
      LevelData.applySoundMode(0);
      // These defaults stand when parentLevel is set, so both fields then name the level just
      // played.
      this.stageIndex = this.owner.levelScreen.worldIndex;
      this.levelIndex = this.owner.levelScreen.levelIndex;
      // When parentLevel is set, nothing is advanced, unlocked or saved.
      if(this.owner.levelScreen.parentLevel == null) {
         // work out the level that follows the one just finished
         if(this.owner.levelScreen.levelIndex < ((LevelInfo)this.owner.chapterList.chapters.get(this.owner.levelScreen.worldIndex - 1)).entries.size()) {
            // Example: in a stage with 20 entries, level 5 gives level 6. At level 20 the else
            // branch moves to the next stage, level 1, if another stage exists. At the last level
            // of the last stage neither branch runs, and both fields keep the finished level.
            this.levelIndex = this.owner.levelScreen.levelIndex + 1;
         } else if(this.owner.levelScreen.worldIndex < this.owner.chapterList.chapters.size()) {
            this.stageIndex = this.owner.levelScreen.worldIndex + 1;
            this.levelIndex = 1;
         }

         // unlock the next level of the current stage
         if(this.owner.levelScreen.worldIndex == 1 && GameSettings.maxLevel < this.owner.levelScreen.levelIndex + 1 && GameSettings.maxLevel < 21) {
            // Stage 1 uses maxLevel: finishing level 7 with maxLevel 5 stores 8, maxLevel 10 is
            // left alone, and once maxLevel reaches 21 it is not changed here.
            GameSettings.maxLevel = this.owner.levelScreen.levelIndex + 1;
         }

         // Stages 2 and 3 store their progress in world2MaxLevel and world3MaxLevel. In every stage the stored value
         // only rises, to the finished level plus one, and only while it is below 21.
         if(this.owner.levelScreen.worldIndex == 2 && GameSettings.world2MaxLevel < this.owner.levelScreen.levelIndex + 1 && GameSettings.world2MaxLevel < 21) {
            GameSettings.world2MaxLevel = this.owner.levelScreen.levelIndex + 1;
         }

         if(this.owner.levelScreen.worldIndex == 3 && GameSettings.world3MaxLevel < this.owner.levelScreen.levelIndex + 1 && GameSettings.world3MaxLevel < 21) {
            GameSettings.world3MaxLevel = this.owner.levelScreen.levelIndex + 1;
         }

         GameSettings.save(this.game.getFileIO());
      }
   }

   /**
    * Takes this frame's touch events and flushes the input at once. Only events of type 1 are
    * handled, each converted from screen to world coordinates by the camera. The first button hit
    * handles the tap and returns, so later events in the same list are dropped.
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
            // Replay switches back to the level select screen, records the tap time in levelStartTime,
            // then restarts the level.
            if(OverlapTester.pointInRectangle(this.replayButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               MainActivity.setScreen(this.owner.levelScreen);
               this.owner.levelScreen.levelStartTime = System.currentTimeMillis();
               this.owner.levelScreen.togglePlayMode();
               return;
            }

            // The menu button does exactly what the back key does.
            if(OverlapTester.pointInRectangle(this.menuButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               this.onBackPressed();
               return;
            }

            if(OverlapTester.pointInRectangle(this.nextButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               // skipCameraReset is set before the screen switch and the restart.
               this.owner.levelScreen.skipCameraReset = true;
               MainActivity.setScreen(this.owner.levelScreen);
               // Unlike replay, levelStartTime is not reset here, and togglePlayMode runs twice in
               // a row.
               this.owner.levelScreen.togglePlayMode();
               this.owner.levelScreen.togglePlayMode();
               return;
            }

            if(OverlapTester.pointInRectangle(this.nextLevelBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               // A level opened from a parent level returns to that parent and ignores the
               // computed stageIndex and levelIndex.
               if(this.owner.levelScreen.parentLevel != null) {
                  this.game.setScreen(this.owner.levelScreen.parentLevel);
                  return;
               }

               // past the last level of the last stage there is nothing to advance to
               if(this.stageIndex == this.owner.chapterList.chapters.size() && this.levelIndex == ((LevelInfo)this.owner.chapterList.chapters.get(this.owner.chapterList.chapters.size() - 1)).entries.size() + 1) {
                  this.onBackPressed();
                  return;
               }

               boolean finalLevel;
               // The final level is judged from this screen's public worldIndex and levelNumber,
               // not from resume's fields; only stage 3 level 21 qualifies.
               if(this.worldIndex == 3 && this.levelNumber == 21) {
                  finalLevel = true;
               } else {
                  finalLevel = false;
               }

               if(finalLevel) {
                  // The story screen is created once and then reused; mode is set to 2 and
                  // setupLevel runs on every entry, so a reused instance is prepared the same way
                  // as a new one.
                  if(this.owner.storyScreen == null) {
                     this.owner.storyScreen = new StoryScreen(this.game, this.owner, 2);
                  }

                  this.owner.storyScreen.mode = 2;
                  this.owner.storyScreen.setupLevel();
                  this.game.setScreen(this.owner.storyScreen);
               }

               if(!finalLevel) {
                  // For any other level the router opens the stage and level that resume computed.
                  this.owner.screenRouter.navigate(this.stageIndex, this.levelIndex);
                  return;
               }
               return;
            }

            if(OverlapTester.pointInRectangle(this.shareButtonBounds, this.touchPoint)) {
               FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
               // Shares a plain-text message with the score and level name through the system
               // chooser.
               Intent shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("text/plain");
               shareIntent.putExtra("android.intent.extra.SUBJECT", "Cool Game!");
               shareIntent.putExtra("android.intent.extra.TEXT", "I\'m playing this great game Orange Constructions,\njust scored " + Integer.toString(this.score) + " points in level " + this.levelName + ". \n\ncheckit on Android Market:\nhttps://market.android.com/details?id=com.example.buildergame");
               MainActivity.startActivity(Intent.createChooser(shareIntent, "Partilhar"));
               return;
            }
         }
      }

   }
}
