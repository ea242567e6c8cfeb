package org.ixvozo;

/**
 * Every flag starts false, and the constructor sets nothing else.
 */
final class ToggleFlags {

   boolean enabled = false;
   boolean visible = false;
   boolean paused = false;
   boolean dirty = false;
   boolean locked = false;

   public ToggleFlags() {

   }
}
