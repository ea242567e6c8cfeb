/*
 * Five independent lock flags, all false when a ToggleFlags is created.
 */
package org.ixvozo;

final class ToggleFlags {

   boolean lockSolidBar = false;
   boolean lockRubberBar = false;
   boolean lockRightMotor = false;
   boolean lockLeftMotor = false;
   boolean lockNeutralMotor = false;

   public ToggleFlags() {

   }
}
