/*
 * Shows one world's levels as a grid of numbered buttons and starts the level that is tapped.
 * resume rebuilds the buttons from the chapter catalog and the progress in GameSettings, and both
 * render and update walk that list, so the list has to exist before the first frame. A tap on an
 * unlocked button goes to the story screen for world 1 level 1 and to the screen router for every
 * other level. The back button returns to the chapter selection screen. Walls and banner are drawn
 * from rectangles kept on the shared state screen.
 */
package org.ixvozo;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Level grid for one world, numbered from 1: buildButtons reads catalog world worldNumber - 1, and
 * each button is a level.
 */
public final class LevelSelectScreen extends com.dordedor.games.framework.impl.GLScreen {
	/**
	 * Its view spans the screen size in pixels, the units the cell sizes and button rectangles are
	 * built in.
	 */
	Camera2D renderer = new Camera2D(
			   super.graphics, MainActivity.screenWidth,MainActivity.screenHeight);
	SpriteBatcher batch = new SpriteBatcher(
	         super.graphics, 100);
	Vector2 touchPoint = new Vector2();
	int index = 0;
	/**
	 * Grid units of one sixteenth of the screen. On a 480 by 320 screen a cell is 30 by 20, which
	 * makes every level button 60 by 60.
	 */
	float cellWidth = (float)MainActivity.screenWidth / 16.0F;
	float cellHeight = (float)MainActivity.screenHeight / 16.0F;
	int worldNumber;
	Rectangle backBounds;
	Rectangle prevArrow;
	Rectangle nextArrow;
	/**
	 * LevelButton list, null until buildButtons first runs from resume; update and render read it
	 * without a null check.
	 */
	ArrayList buttons;
	int touchX;
	int touchY;
	OrangeConstructionScreen state;

	public LevelSelectScreen(Game game, OrangeConstructionScreen state, int worldNumber) {
		   super(game);
		   this.worldNumber = worldNumber;
		   this.state = state;
		   // Registers itself on the shared state as soon as it is built.
		   this.state.levelSelectScreen = this;
		   this.backBounds = new Rectangle(this.cellWidth * 4.5F, this.cellHeight * 0.5F, this.cellWidth * 6.0F, this.cellHeight * 2.5F);
		   // Prev starts half a cell left of and below the origin, and next starts a cell below
		   // it, so both hang partly off the screen edge.
		   this.prevArrow = new Rectangle(this.cellWidth * -0.5F, this.cellHeight * -0.5F, this.cellWidth * 4.0F, this.cellHeight * 6.0F);
		   this.nextArrow = new Rectangle(this.cellWidth * 13.5F, this.cellHeight * -1.0F, this.cellWidth * 3.0F, this.cellHeight * 5.0F);
	}

	/**
	 * Draws a sprite centred on the rectangle and 8 units larger in each dimension, so it
	 * overhangs by 4 on every side.
	 */
	private void drawBounds(Rectangle boundingBox, TextureRegion texturedClip) {
		this.batch.drawSprite(boundingBox.lowerLeft.x + boundingBox.width / 2.0F, boundingBox.lowerLeft.y + boundingBox.height / 2.0F, boundingBox.width + 8.0F, boundingBox.height + 8.0F, 0.0F, texturedClip);
	}
   /**
    * Rebuilds the list from scratch, so calling it on every resume picks up new progress without
    * duplicating buttons.
    */
   private void buildButtons() {
      if(this.buttons == null) {
         this.buttons = new ArrayList();
      }

      this.buttons.clear();
      // Column x starts one cell in, and row 3 is the top row. Each filled row of seven drops one
      // row, so levels 15 to 21 sit on row 1 and levels 22 to 28 sit on row 0, at y 0.
      float buttonX = this.cellWidth * 1.0F;
      int row1 = 3;
      int column1 = 1;

      for(int levelIndex = 0; levelIndex < ((LevelInfo)this.state.chapterList.chapters.get(this.worldNumber - 1)).entries.size(); ++levelIndex) {
         // Seven buttons per row, rows filled from top to bottom
         if(column1 == 8) {
            --row1;
            buttonX = this.cellWidth * 1.0F;
            column1 = 1;
         }

         // Levels below the reached progress of the world are unlocked
         boolean locked = true;
         if(this.worldNumber == 1) {
            // World 1 always opens its first five levels, whatever maxLevel holds; with maxLevel
            // 8, levels 1 to 8 are open. Worlds other than 1, 2 and 3 keep every button locked.
            if(levelIndex < GameSettings.maxLevel || levelIndex < 5) {
               locked = false;
            }
         }

         if(this.worldNumber == 2) {
            // With world2MaxLevel 3, indices 0 to 2 pass, so levels 1 to 3 are open.
            if(levelIndex < GameSettings.world2MaxLevel) {
               locked = false;
            }
         }

         if(this.worldNumber == 3) {
            if(levelIndex < GameSettings.world3MaxLevel) {
               locked = false;
            }
         }

         // Levels are 1-based. Button y is row * 3.5 cells and its side is 3 cells of height;
         // columns step 2 cells of width. For example, index 9 sits in row 2, column 3, at x = 5
         // cells and y = 7 cells.
         this.buttons.add(new LevelButton(new Rectangle(buttonX, (float)row1 * (this.cellHeight * 3.5F), this.cellHeight * 3.0F, this.cellHeight * 3.0F), levelIndex + 1, FrameworkRegistry.buttonTexture, FrameworkRegistry.levelButtonRegion, locked));
         ++column1;
         buttonX += this.cellWidth * 2.0F;
      }

   }

   @Override
   public final void update() {
	   // Reset on each update call; it only becomes true for world 1 level 1.
	   boolean isStory = false;

	   List events = super.game.getInput().getTouchEvents();
	      super.game.getInput().getKeyEvents();
	      int len = events.size();

	      for(int i = 0; i < len; ++i) {
	         TouchEvent event = (TouchEvent)events.get(i);
	         if(event.type == 1) {
	            this.touchPoint.set((float)event.x, (float)event.y);
	            this.renderer.touchToWorld(this.touchPoint);
	            this.touchX = (int)this.touchPoint.x;
	            this.touchY = (int)this.touchPoint.y;
	            // Buttons are checked in list order, which is level order.
	            for(int buttonIndex = 0; buttonIndex < this.buttons.size(); ++buttonIndex) {
	               // Only unlocked buttons react. The first hit acts, and the
	               // rest of this frame's events are dropped.
	               if(!((LevelButton)this.buttons.get(buttonIndex)).locked && OverlapTester.pointInRectangle(((LevelButton)this.buttons.get(buttonIndex)).position, this.touchPoint)) {
	                  int selectedWorld = this.worldNumber;
	                  int selectedLevel = ((LevelButton)this.buttons.get(buttonIndex)).level;
	                  // The very first level opens the story screen first
	                  if(selectedWorld == 1 && selectedLevel == 1) {
	                     isStory = true;
	                  }

	                  if(isStory) {
	                     FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
	                     // The story screen is built once and kept on state, then set to mode 1
	                     // and set up again before each visit.
	                     if(this.state.storyScreen == null) {
	                        this.state.storyScreen = new StoryScreen(super.game, this.state, 1);
	                     }

	                     this.state.storyScreen.mode = 1;
	                     this.state.storyScreen.setupLevel();
	                     super.game.setScreen(this.state.storyScreen);
	                  }

	                  if(!isStory) {
	                     FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
	                     // Every other level is handed to the screen router with the world and the
	                     // 1-based level number.
	                     this.state.screenRouter.navigate(this.worldNumber, ((LevelButton)this.buttons.get(buttonIndex)).level);
	                  }

	                  return;
	               }
	            }

	            // The back button is tested only when no unlocked button took the tap, and it ends
	            // the frame the same way.
	            if(OverlapTester.pointInRectangle(this.backBounds, this.touchPoint)) {
	               this.onBackPressed();
	               return;
	            }
	         }
	      }

   }

   @Override
   public final void render(float deltaTime) {
      GL10 gl = super.graphics.getGL();
      gl.glClear(16384);
      this.renderer.setViewportAndMatrices();
      gl.glEnable(3553);
      // A full-screen base layer is drawn first, then a world-specific layer with blending on.
      this.batch.beginBatch(FrameworkRegistry.backgroundTexture);
      this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth, MainActivity.screenHeight, FrameworkRegistry.backgroundRegion);
      this.batch.endBatch();
      gl.glEnable(3042);
      gl.glBlendFunc(770, 771);
      // Worlds 2 and 3 draw a full-screen picture and a strip a third of the screen high, centred
      // at one seventh of the height. Every other world number uses the world 1 art: two
      // half-height layers centred at one half and one third of the height.
      if(this.worldNumber == 2) {
         this.batch.beginBatch(FrameworkRegistry.world2Texture);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth, MainActivity.screenHeight, FrameworkRegistry.world2BackgroundRegion);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 7, MainActivity.screenWidth, MainActivity.screenHeight / 3, FrameworkRegistry.world2BottomRegion);
         this.batch.endBatch();
      } else if(this.worldNumber == 3) {
         this.batch.beginBatch(FrameworkRegistry.world3Texture);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth, MainActivity.screenHeight, FrameworkRegistry.world3BackgroundRegion);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 7, MainActivity.screenWidth, MainActivity.screenHeight / 3, FrameworkRegistry.world3BottomRegion);
         this.batch.endBatch();
      } else {
         this.batch.beginBatch(FrameworkRegistry.world1Texture);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 2, MainActivity.screenWidth, MainActivity.screenHeight / 2, FrameworkRegistry.world1BackgroundRegion);
         this.batch.drawSprite(MainActivity.screenWidth / 2, MainActivity.screenHeight / 3, MainActivity.screenWidth, MainActivity.screenHeight / 2, FrameworkRegistry.world1BottomRegion);
         this.batch.endBatch();
      }

      this.batch.beginBatch(FrameworkRegistry.levelSelectTexture);
      if(this.worldNumber == 1) {
         // The banner shows only in world 1. The walls use the state's rectangles with the 8-unit
         // overhang from drawBounds.
         this.drawBounds(this.state.bannerArea, FrameworkRegistry.bannerRegion);
      }

      this.drawBounds(this.state.leftWall, FrameworkRegistry.leftWallRegion);
      this.drawBounds(this.state.topWall, FrameworkRegistry.topWallRegion);
      this.batch.endBatch();
      this.batch.beginBatch(FrameworkRegistry.arrowTexture);
      this.batch.drawSprite(this.prevArrow.lowerLeft.x + this.prevArrow.width / 2.0F, this.prevArrow.lowerLeft.y + this.prevArrow.height / 2.0F, this.prevArrow.width, this.prevArrow.height, 10.0F, FrameworkRegistry.prevArrowRegion);
      this.batch.drawSprite(this.nextArrow.lowerLeft.x + this.nextArrow.width / 2.0F, this.nextArrow.lowerLeft.y + this.nextArrow.height / 2.0F, this.nextArrow.width, this.nextArrow.height, 350.0F, FrameworkRegistry.nextArrowRegion);
      this.batch.endBatch();

      // The loop counter is the field index, which is left equal to the button count after each
      // frame.
      for(this.index = 0; this.index < this.buttons.size(); ++this.index) {
         if(this.buttons.get(this.index) != null) {
            if(!((LevelButton)this.buttons.get(this.index)).locked) {
               this.batch.beginBatch(FrameworkRegistry.buttonTexture);
               // Each unlocked button needs two batches, its sprite from buttonTexture and its
               // number from fontTexture, since a batch uses one texture. The sprite is 2 units
               // smaller than its rectangle.
               this.batch.drawSprite(((LevelButton)this.buttons.get(this.index)).position.lowerLeft.x + ((LevelButton)this.buttons.get(this.index)).position.width / 2.0F, ((LevelButton)this.buttons.get(this.index)).position.lowerLeft.y + ((LevelButton)this.buttons.get(this.index)).position.height / 2.0F, ((LevelButton)this.buttons.get(this.index)).position.width - 2.0F, ((LevelButton)this.buttons.get(this.index)).position.height - 2.0F, ((LevelButton)this.buttons.get(this.index)).region);
               this.batch.endBatch();
               this.batch.beginBatch(FrameworkRegistry.fontTexture);
               // Levels under 10 get a leading space so one- and two-digit labels centre alike.
               // From the tenth button on, the text also moves left by a twentieth of the button
               // width, which is 3 units on a 60-wide button.
               FrameworkRegistry.font.drawText(this.batch, (((LevelButton)this.buttons.get(this.index)).level < 10 ? " " : "") + Integer.toString(((LevelButton)this.buttons.get(this.index)).level), ((LevelButton)this.buttons.get(this.index)).position.lowerLeft.x + ((LevelButton)this.buttons.get(this.index)).position.width / 2.0F - (float)(this.index > 8?((LevelButton)this.buttons.get(this.index)).position.width / 20.0F:0), ((LevelButton)this.buttons.get(this.index)).position.lowerLeft.y + ((LevelButton)this.buttons.get(this.index)).position.height / 1.8F, 50, 25.0F, 25.0F, 1.0F);
               this.batch.endBatch();
            } else {
               this.batch.beginBatch(FrameworkRegistry.fontTexture);
               // Locked buttons show only the number, without the button sprite or the padding.
               FrameworkRegistry.font.drawText(this.batch, Integer.toString(((LevelButton)this.buttons.get(this.index)).level), ((LevelButton)this.buttons.get(this.index)).position.lowerLeft.x + ((LevelButton)this.buttons.get(this.index)).position.width / 2.0F - (float)(this.index > 8?((LevelButton)this.buttons.get(this.index)).position.width / 20.0F:0), ((LevelButton)this.buttons.get(this.index)).position.lowerLeft.y + ((LevelButton)this.buttons.get(this.index)).position.height / 1.8F, 50, 25.0F, 25.0F, 1.0F);
               this.batch.endBatch();
            }
         }
      }

      this.batch.endBatch();
      this.batch.beginBatch(FrameworkRegistry.buttonTexture);
      // The back button is drawn last, over the grid.
      this.batch.drawSprite(this.backBounds.lowerLeft.x + this.backBounds.width / 2.0F, this.backBounds.lowerLeft.y + this.backBounds.height / 2.0F, this.backBounds.width, this.backBounds.height, 0.0F, FrameworkRegistry.backButtonRegion);
      this.batch.endBatch();
      gl.glDisable(3042);
   }

   @Override
   public final void resume() {
      // Entering level selection resets the help counter kept on LevelScreen.
      LevelScreen.helpUses = 0;
      // Pads the world number to two digits: world 3 gives "03" and world 12 gives "12".
      String lvlString = this.worldNumber < 10?"0" + Integer.toString(this.worldNumber):Integer.toString(this.worldNumber);
      MainActivity.tracker.trackPageView("/form_EscolheNiveis_" + lvlString);
      this.buildButtons();
      // Ads are turned on and refreshed here, and sound mode 1 is applied.
      MainActivity.setAdsEnabled(true);
      MainActivity.updateAds();
      LevelData.applySoundMode(1);
   }

   @Override
   public final void onBackPressed() {
      FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
      // Back always goes to the chapter selection screen kept on state.
      MainActivity.setScreen(this.state.chapterSelectScreen);
   }

   @Override
   public final void pause() {
      // Saves the game settings when the screen pauses.
      GameSettings.save(super.game.getFileIO());
   }

   @Override
   public final void onDialogResult(int dialogId, int button, String text) {
   }

}
