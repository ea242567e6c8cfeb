package org.ixvozo;

class TouchEvent {

   int slot;
   com.dordedor.games.framework.math.Rectangle position;
   com.dordedor.games.framework.gl.Texture target;
   com.dordedor.games.framework.gl.TextureRegion handler;
   boolean active;

   /**
    * All arguments are stored as passed. position is not copied, so changes to the caller's
    * Rectangle show through here.
    */
   public TouchEvent(com.dordedor.games.framework.math.Rectangle position, int slot, com.dordedor.games.framework.gl.Texture target, com.dordedor.games.framework.gl.TextureRegion handler, boolean active) {

      this.position = position;
      this.slot = slot;
      this.target = target;
      this.handler = handler;
      this.active = active;
   }

}
