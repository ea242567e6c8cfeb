/*
 * Adds no state or behaviour: its constructor hands bounds, level number, texture, region and
 * locked flag unchanged to TouchEvent.
 */
package org.ixvozo;

/**
 * One level button of LevelSelectScreen.
 */
final class LevelButton extends TouchEvent {

   public LevelButton(com.dordedor.games.framework.math.Rectangle position, int level, com.dordedor.games.framework.gl.Texture texture, com.dordedor.games.framework.gl.TextureRegion region, boolean locked) {
      super(position, level, texture, region, locked);
   }
}
