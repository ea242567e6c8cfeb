/*
 * Holds a rectangle with an index, a string tag and two texture regions. The constructor copies
 * the rectangle's corner and size into a new copy, so later changes to source leave copy at the
 * starting bounds; done starts false.
 */
package org.ixvozo;

final class PendingTouch {

   com.dordedor.games.framework.math.Rectangle source;
   com.dordedor.games.framework.math.Rectangle copy;
   com.dordedor.games.framework.gl.TextureRegion listener;
   String tag;
   com.dordedor.games.framework.gl.TextureRegion callback;
   boolean done;
   int index;

   public PendingTouch(com.dordedor.games.framework.math.Rectangle source, int index, String tag, com.dordedor.games.framework.gl.TextureRegion listener, com.dordedor.games.framework.gl.TextureRegion callback) {

      this.source = source;
      this.index = index;
      this.tag = tag;
      this.listener = listener;
      this.callback = callback;

      done = false;
      copy = new com.dordedor.games.framework.math.Rectangle(source.lowerLeft.x, source.lowerLeft.y, source.width, source.height);
   }

}
