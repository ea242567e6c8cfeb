/*
 * Plain holder that pairs a rectangle with an int level, a texture, a texture region and a locked
 * flag. The constructor stores the given references without copying them.
 */
package org.ixvozo;

class TouchEvent {

   int level;
   com.dordedor.games.framework.math.Rectangle position;
   com.dordedor.games.framework.gl.Texture texture;
   com.dordedor.games.framework.gl.TextureRegion region;
   boolean locked;

   public TouchEvent(com.dordedor.games.framework.math.Rectangle position, int level, com.dordedor.games.framework.gl.Texture texture, com.dordedor.games.framework.gl.TextureRegion region, boolean locked) {

      this.position = position;
      this.level = level;
      this.texture = texture;
      this.region = region;
      this.locked = locked;
   }

}
