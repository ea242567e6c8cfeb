package org.ixvozo;

/**
 * The name LevelSelectScreen gives TouchEvent: one level button.
 */
final class LevelButton extends TouchEvent {

   public LevelButton(com.dordedor.games.framework.math.Rectangle position, int slot, com.dordedor.games.framework.gl.Texture target, com.dordedor.games.framework.gl.TextureRegion handler, boolean active) {
      super(position, slot, target, handler, active);
   }
}
