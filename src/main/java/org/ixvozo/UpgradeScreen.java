/*
 * Upgrade screen showing one promotional image with a back button and two tappable areas that open
 * two different store pages. update handles release events only, testing back, then the first
 * store area, then the full version area, and stops at the first hit. Leaving goes straight to the
 * shared game screen after restamping its timers.
 */
package org.ixvozo;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera;
import com.dordedor.games.framework.gl.SpriteBatch;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.Hit;
import com.dordedor.games.framework.math.Rect;
import com.dordedor.games.framework.math.TouchPoint;

public final class UpgradeScreen extends GLScreen {
  int selectedIndex;
  float unitWidth;
  float unitHeight;
  Camera camera;
  SpriteBatch spriteBatcher;
  TouchPoint touchPoint;
  Rect backgroundBounds;
  Rect backButtonBounds;
  Rect marketBounds;
  Rect fullVersionBounds;
  OrangeConstructionScreen gameState;
  int touchX;
  int touchY;

  public UpgradeScreen(Game game, OrangeConstructionScreen state) {
    super(game);
    this.selectedIndex = 0;
    this.unitWidth = 0.0F;
    this.unitHeight = 0.0F;
    this.camera = new Camera(this.graphics, mainActivity.screenWidth, mainActivity.screenHeight);
    this.spriteBatcher = new SpriteBatch(this.graphics, 100);
    this.touchPoint = new TouchPoint();
    // One sixteenth of the screen in each axis; on an 800 by 480 screen the back button rectangle
    // is built from 225, 15, 300 and 75 pixels.
    this.unitWidth = (float)mainActivity.screenWidth / 16.0F;
    this.unitHeight = (float)mainActivity.screenHeight / 16.0F;
    this.backgroundBounds = new Rect(this.unitWidth * 0.2F, this.unitHeight * 3.5F, this.unitWidth * 16.0F, this.unitHeight * 12.0F);
    this.backButtonBounds = new Rect(this.unitWidth * 4.5F, this.unitHeight * 0.5F, this.unitWidth * 6.0F, this.unitHeight * 2.5F);
    this.marketBounds = new Rect(this.unitWidth * 1.0F, this.unitHeight * 11.5F, this.unitWidth * 14.0F, this.unitHeight * 4.0F);
    this.fullVersionBounds = new Rect(this.unitWidth * 0.5F, this.unitHeight * 3.5F, this.unitWidth * 14.5F, this.unitHeight * 7.3F);
    this.gameState = state;
  }

  @Override
  public final void update() {
    List events = this.game.getInput().getTouchEvents();
    this.game.getInput().flush();
    int len = events.size();

    for(int i = 0; i < len; ++i) {
      TouchEvent event = (TouchEvent)events.get(i);
      // Only type 1 events are acted on; each hit plays the click and returns at once, leaving the
      // rest of the batch unhandled.
      if (event.type == 1) {
        this.touchPoint.set((float)event.x, (float)event.y);
        this.camera.touchToWorld(this.touchPoint);
        this.touchX = (int)this.touchPoint.x;
        this.touchY = (int)this.touchPoint.y;
        // Back is tested first, so it wins wherever its rectangle overlaps a store area.
        if (Hit.pointInRect(this.backButtonBounds, this.touchPoint)) {
          FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
          this.onBackPressed();
          return;
        }

        // Opens the first store page with a VIEW intent; the screen stays current.
        if (Hit.pointInRect(this.marketBounds, this.touchPoint)) {
          FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
          Intent browserIntent = new Intent("android.intent.action.VIEW");
          browserIntent.setData(Uri.parse("market://details?id=com.invasionsoftware.orangeconstruction"));
          mainActivity.startActivity(browserIntent);
          return;
        }

        // Same as above for the second store page, tested last.
        if (Hit.pointInRect(this.fullVersionBounds, this.touchPoint)) {
          FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
          Intent browserIntent = new Intent("android.intent.action.VIEW");
          browserIntent.setData(Uri.parse("market://details?id=com.invasionsoftware.orangeconstructionfull"));
          mainActivity.startActivity(browserIntent);
          return;
        }
      }
    }

  }

  @Override
  public final void render(float deltaTime) {
    GL10 gl = this.graphics.getGL();
    gl.glClear(16384);
    this.camera.setViewportAndMatrices();
    // No full-screen background is drawn here, so the cleared buffer shows behind the art.
    gl.glEnable(3553);
    gl.glEnable(3042);
    gl.glBlendFunc(770, 771);
    this.spriteBatcher.begin(FrameworkRegistry.buttonsTexture);
    // The back button is drawn here only when its region is non-null, then drawn again without
    // that check after the upgrade image, which puts it above that image.
    Rect tile = this.backButtonBounds;
    TextureRegion background = FrameworkRegistry.backButtonRegion;
    if (background != null) {
      this.spriteBatcher.draw(tile.lowerLeft.x + tile.width / 2.0F, tile.lowerLeft.y + tile.height / 2.0F, tile.width, tile.height, 0.0F, background);
    }

    this.spriteBatcher.end();
    this.spriteBatcher.begin(FrameworkRegistry.upgradeTexture);
    this.spriteBatcher.draw(this.backgroundBounds.lowerLeft.x + this.backgroundBounds.width / 2.0F, this.backgroundBounds.lowerLeft.y + this.backgroundBounds.height / 2.0F, this.backgroundBounds.width, this.backgroundBounds.height, 0.0F, FrameworkRegistry.upgradeRegion);
    this.spriteBatcher.end();
    this.spriteBatcher.begin(FrameworkRegistry.buttonsTexture);
    this.spriteBatcher.draw(this.backButtonBounds.lowerLeft.x + this.backButtonBounds.width / 2.0F, this.backButtonBounds.lowerLeft.y + this.backButtonBounds.height / 2.0F, this.backButtonBounds.width, this.backButtonBounds.height, 0.0F, FrameworkRegistry.backButtonRegion);
    this.spriteBatcher.end();
    gl.glDisable(3042);
  }

  @Override
  public final void onDialogResult(int dialogId, int button, String text) {
  }

  @Override
  public final void pause() {
    // Saves settings through the game's file IO when paused.
    GameSettings.save(this.game.getFileIO());
  }

  @Override
  public final void resume() {
    // Only turns ads off; no ad refresh is requested here.
    mainActivity.setAdsEnabled(false);
  }

  @Override
  public final void onBackPressed() {
    // Restamps the game screen's simulation, step and animation timestamps with the current time
    // before returning to it; stateTime is left as it is, and no sound plays here because update
    // plays the click before calling this.
    this.gameState.simStartTime = System.currentTimeMillis();
    this.gameState.lastStepTime = System.currentTimeMillis();
    this.gameState.lastAnimTime = System.currentTimeMillis();
    mainActivity.setScreen(this.gameState);
  }
}
