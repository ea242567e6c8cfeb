/*
 * Static game-wide data and helpers: a level table built by loadSpecs and searched by getSpec,
 * conversions between Box2D metres and pixels at 60 pixels per metre, a zero-padded level code
 * builder, and a music switch that stops and starts tracks held in FrameworkRegistry. Every member
 * is static, so the table and the settings are shared by all callers. loadSpecs reads
 * FrameworkRegistry's texture, scene and hint fields at the moment it runs, so it must come after
 * those are assigned and before any getSpec call.
 */
package org.ixvozo;

public final class LevelData {

   /**
    * Null until loadSpecs runs; getSpec reads it without a check, so loadSpecs must come first
    * or the lookup throws a NullPointerException.
    */
   public static LevelDefinition[] levels;
   public static int[] starCounts;

   public static float timeScale = 1.0f;
   public static int peakFps = 0;

   /**
    * Both volumes start at 1.0f; applySoundMode does not consult them and only checks
    * GameSettings.soundOn.
    */
   public static float soundVolume = 1.0f;
   public static float musicVolume = 1.0f;


   private static int selectedLevel = -1;

   /**
    * Box2D metres to screen pixels, 60 to the metre, with no rounding: 2.5 metres give 150 pixels
    * and a negative input gives a negative result.
    */
   public static float metersToPixels(float meters) {

      return meters * 60;
   }

   /**
    * Builds a world_level key with each part padded to two digits: world 3 and level 7 give 03_07,
    * while world 12 and level 15 give 12_15. Numbers of three or more digits are not cut, so world
    * 100 gives 100, and a negative number still gets the leading zero, so -5 gives 0-5.
    */
   public static String levelCode(int world, int level) {

      String key;

      if (world < 10) {
         key = "0" + Integer.toString(world);

      } else {
         key = Integer.toString(world);
      }

      if (level < 10) {

         key += "_0" + Integer.toString(level);

      } else {
         key +=  "_" + Integer.toString(level);
      }

      return key;
   }

   // Falls back to the last entry when no level has the given type.
   public static LevelDefinition getSpec(int type) {

      int i = 0;
      boolean found =false;
      // The bound 86 is the last index of the 87-slot table built in loadSpecs. Slot 86 itself is
      // never compared: the loop exits there and returns it whether or not its type matches.
      // Resizing the table means changing this bound.
      while (i < 86 && !found) {

         // The first match wins, so a type stored twice always resolves to its lower index. For
         // example, type 2000 sits at index 74 and is found after 75 comparisons, while type 999
         // is in no entry, so i climbs to 86 and the entry for type 21001 comes back.
         if (levels[i].id == type) {
            found = true;
         } else {
            i++;
         }



      }

      return levels[i];
   }

   /**
    * Each call builds a fresh array, so calling it again replaces every entry, and any reference
    * held to the old array keeps the old entries. The array is not sorted by type: types 19 to 21
    * come after 39, and 62 to 67 come after 20111.
    */
   public static void loadSpecs() {

      // Exactly 87 entries, with every index from 0 to 86 filled; getSpec's scan limit depends
      // on this count.
      levels = new LevelDefinition[87];
      // Arguments run: type id, texture, scene, five hint slots, two ints, three floats, a flag, a
      // float and an int. Type 1 fills all five hint slots, passing level1FirstHint twice. Here 4
      // * 5 is 20, and the float quotients come to 0.5, 0.2 and the float nearest 0.01.
      levels[0] = new LevelDefinition(1, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, FrameworkRegistry.level1FirstHint, FrameworkRegistry.level1FirstHint, FrameworkRegistry.level1SecondHint, FrameworkRegistry.level1ThirdHint, FrameworkRegistry.level1FourthHint, 4 * 5, -1, 1.0f / 2.0f, 1.0f / 5.0f, 1.0f / 100.0f, false, 0, 0);
      // Types 2 and 3 reuse type 1's texture and scene but carry no hints, with 30 in place of 20
      // and -1 as the second int, as the other entries for types 1 to 9 do.
      levels[1] = new LevelDefinition(2, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, null, null, null, null, null, 30, -1, 1.0f / 2.0f, 1.0f / 5.0f,  1.0f / 100.0f, false, 0, 0);
      levels[2] = new LevelDefinition(3, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, null, null, null, null, null, 30, -1, 1.0f / 2.0f, 1.0f / 5.0f,  1.0f / 100.0f, false, 0, 0);
      // From type 4 on, the first float is 1 and the second is 0.5, where types 1 to 3 had 0.5 and
      // 0.2.
      levels[3] = new LevelDefinition(4, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);
      levels[4] = new LevelDefinition(5, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[5] = new LevelDefinition(6, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level1Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);
      // Entries come in groups of three that share a scene; only the first of each group carries a
      // hint and the value 20, and this pattern holds through type 42.
      levels[6] = new LevelDefinition(7, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level7Scene, FrameworkRegistry.level7Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);
      levels[7] = new LevelDefinition(8, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level7Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[8] = new LevelDefinition(9, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level7Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[9] = new LevelDefinition(31, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level31Scene, FrameworkRegistry.level31Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[10] = new LevelDefinition(32, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level31Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[11] = new LevelDefinition(33, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level31Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[12] = new LevelDefinition(34, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level34Scene, FrameworkRegistry.level34Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[13] = new LevelDefinition(35, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level34Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[14] = new LevelDefinition(36, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level34Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[15] = new LevelDefinition(37, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level37Scene, FrameworkRegistry.level37Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[16] = new LevelDefinition(38, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level37Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[17] = new LevelDefinition(39, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level37Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 19 to 21 are stored after type 39, so position in the array does not follow type
      // number.
      levels[18] = new LevelDefinition(19, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, FrameworkRegistry.level19Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[19] = new LevelDefinition(20, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[20] = new LevelDefinition(21, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[21] = new LevelDefinition(40, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level40Scene, FrameworkRegistry.level40Hint, null, null, null, null, 4 * 5, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[22] = new LevelDefinition(41, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level40Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[23] = new LevelDefinition(42, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level40Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 25 to 30 reuse type 19's scene, and none of them has a hint.
      levels[24] = new LevelDefinition(25, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[25] = new LevelDefinition(26, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[26] = new LevelDefinition(27, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[27] = new LevelDefinition(28, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[28] = new LevelDefinition(29, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[29] = new LevelDefinition(30, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level19Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 50 to 61 all use one scene, and the first entry of each triple has its own hint, but
      // that entry keeps 30 rather than 20.
      levels[30] = new LevelDefinition(50, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, FrameworkRegistry.level50Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[31] = new LevelDefinition(51, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[32] = new LevelDefinition(52, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[33] = new LevelDefinition(53, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, FrameworkRegistry.level53Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[34] = new LevelDefinition(54, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[35] = new LevelDefinition(55, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[36] = new LevelDefinition(56, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, FrameworkRegistry.level56Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[37] = new LevelDefinition(57, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[38] = new LevelDefinition(58, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[39] = new LevelDefinition(59, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, FrameworkRegistry.level59Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[40] = new LevelDefinition(60, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[41] = new LevelDefinition(61, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level50Scene, null, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 100 to 114 take specialLevelsTexture and a second int of 30 instead of -1. Types 100
      // to 102 use 0.1 as the second float, and types 103 to 105 raise the third float to 0.82.
      levels[42] = new LevelDefinition(100, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level100Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 1.0f / 100.0f, false, 0, 0);
      levels[43] = new LevelDefinition(101, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level100Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 1.0f / 100.0f, false, 0, 0);
      levels[44] = new LevelDefinition(102, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level100Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 1.0f / 100.0f, false, 0, 0);
      levels[45] = new LevelDefinition(103, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level103Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 82.0f / 100.0f, false, 0, 0);
      levels[46] = new LevelDefinition(104, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level103Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 82.0f / 100.0f, false, 0, 0);
      levels[47] = new LevelDefinition(105, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level103Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f, 82.0f / 100.0f, false, 0, 0);

      // Types 106 to 108 are the first entries with the flag true, and with it they pass nonzero
      // trailing values: 0.01, and 3 * 3, which is 9. Every entry with the flag false passes 0 and
      // 0.
      levels[48] = new LevelDefinition(106, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level106Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 1.0f / 100.0f, 3* 3);
      levels[49] = new LevelDefinition(107, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level106Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 1.0f / 100.0f, 3 * 3);
      levels[50] = new LevelDefinition(108, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level106Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 1.0f / 100.0f, 3 * 3);

      // Types 109 to 111 set the trailing float to -10 and the int to 100 * 3, which is 300; types
      // 112 to 114 below keep 300 but change the float to 10.
      levels[51] = new LevelDefinition(109, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level109Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, -10, 100 * 3);
      levels[52] = new LevelDefinition(110, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level110Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, -10, 100 * 3);
      levels[53] = new LevelDefinition(111, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level110Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, -10, 100 * 3);

      levels[54] = new LevelDefinition(112, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level112Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 10, 100 * 3);
      levels[55] = new LevelDefinition(113, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level113Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 10, 100 * 3);
      levels[56] = new LevelDefinition(114, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level113Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, true, 10, 100 * 3);

      // These repeat types 112, 113 and 114 from indexes 54 to 56 with another scene and the flag
      // false. getSpec always stops at the earlier entries, so it never returns these three.
      levels[57] = new LevelDefinition(112, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level112AlternateScene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);
      levels[58] = new LevelDefinition(113, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level112AlternateScene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);
      levels[59] = new LevelDefinition(114, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level112AlternateScene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f, 1.0f / 100.0f, false, 0, 0);

      // Types 200 to 203 go back to mainLevelsTexture, each with its own scene, yet use 30 for the
      // second int, where the other main-texture entries use -1.
      levels[60] = new LevelDefinition(200, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level200Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[61] = new LevelDefinition(201, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level201Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      levels[62] = new LevelDefinition(202, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level202Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[63] = new LevelDefinition(203, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level203Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 1000 to 1005 pass null for the scene as well as for every hint, and 4 * 10, which is
      // 40, for both ints, so getSpec can return an entry whose scene is null.
      levels[64] = new LevelDefinition(1000, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f  / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[65] = new LevelDefinition(1001, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[66] = new LevelDefinition(1002, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[67] = new LevelDefinition(1003, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[68] = new LevelDefinition(1004, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[69] = new LevelDefinition(1005, FrameworkRegistry.specialLevelsTexture, null, null, null, null, null, null, 4 * 10, 4 * 10, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      // Types 10000 to 10003 use 0.1 as the second float, and type 10003 shares type 10002's
      // scene.
      levels[70] = new LevelDefinition(10000, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level10000Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[71] = new LevelDefinition(10001, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level10001Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[72] = new LevelDefinition(10002, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level10002Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[73] = new LevelDefinition(10003, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level10002Scene, null, null, null, null, null, 30, 30, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      // Type 2000 sits among much larger type numbers; its position does not matter to getSpec,
      // which matches by type.
      levels[74] = new LevelDefinition(2000, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level2000Scene, FrameworkRegistry.level2000Hint, null, null, null, null, 25, -1, 1.0f / 2.0f, 1.0f / 10.0f, 1.0f / 100.0f, false, 0, 0);

      // Types 20100 to 20111 alternate 32 and 25 for the first int while keeping 28 for the
      // second, a pairing that types 21000 and 21001 repeat at the end.
      levels[75] = new LevelDefinition(20100, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level20100Scene, null, null, null, null, null, 32, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[76] = new LevelDefinition(20101, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level20101Scene, null, null, null, null, null, 25, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[77] = new LevelDefinition(20110, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level20110Scene, null, null, null, null, null, 32, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[78] = new LevelDefinition(20111, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level20111Scene, null, null, null, null, null, 25, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);

      // Types 62 to 67 are stored after the 20000-range types, and unlike the earlier groups every
      // entry carries a hint: types 62 to 64 share one and types 65 to 67 share another.
      levels[79] = new LevelDefinition(62, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level62Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[80] = new LevelDefinition(63, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level62Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[81] = new LevelDefinition(64, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level62Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[82] = new LevelDefinition(65, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level65Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[83] = new LevelDefinition(66, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level65Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);
      levels[84] = new LevelDefinition(67, FrameworkRegistry.mainLevelsTexture, FrameworkRegistry.level62Scene, FrameworkRegistry.level65Hint, null, null, null, null, 30, -1, 1, 1.0f / 2.0f,  1.0f / 100.0f, false, 0, 0);

      // Slot 86 is also the entry getSpec returns when no type matches, so whatever is placed
      // last here becomes that fallback.
      levels[85] = new LevelDefinition(21000, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level21000Scene, null, null, null, null, null, 32, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);
      levels[86] = new LevelDefinition(21001, FrameworkRegistry.specialLevelsTexture, FrameworkRegistry.level21001Scene, null, null, null, null, null, 25, 28, 1, 1.0f / 10.0f,  1.0f / 100.0f, false, 0, 0);


   }

   /**
    * Screen pixels to Box2D metres. Both operands are cast to float so the division keeps the
    * fraction: 90 pixels give 1.5, where integer division would give 1.
    */
   public static float pixelsToMeters(int pixels) {
      // Inverse of metersToPixels: 150 pixels give 2.5 metres, which metersToPixels turns back
      // into 150.
      return (float)pixels / (float)60;
   }

   // Mode 0 stops all music, modes 1 and 2 each start one track, mode 3 stops both tracks.
   public static void applySoundMode(int mode) {

      // Any exception inside, such as one from a call on a null track, is caught and dropped. The
      // steps after the failing one are skipped, and the caller gets no sign of it.
      try {

         // With sound off the mode is ignored and both tracks stop. storyMusic may be null, so it
         // is checked and paused rather than stopped, while the two mode tracks are called
         // directly.
         if (!GameSettings.soundOn) {

            FrameworkRegistry.modeTwoMusic.stop();
            FrameworkRegistry.modeOneMusic.stop();            
            
            if (FrameworkRegistry.storyMusic != null) {
            	FrameworkRegistry.storyMusic.pause();
            }

         } else {         

        	 // Mode 0 does the same as the sound-off branch. With sound on, modes other than 0 to
        	 // 3 match no branch and change nothing.
        	 if (mode == 0) {
                 FrameworkRegistry.modeTwoMusic.stop();
                 FrameworkRegistry.modeOneMusic.stop();
                 
                 
                 if (FrameworkRegistry.storyMusic != null) {
                 	FrameworkRegistry.storyMusic.pause();
                 }
                 
               

              } else if (mode == 1) {

                    // The other mode track is stopped before this one starts, so this method never
                    // leaves both playing. The isPlaying check means calling mode 1 again while
                    // its track runs does not call play a second time.
                    FrameworkRegistry.modeTwoMusic.stop();
                   
                    if (FrameworkRegistry.storyMusic != null) {
                    	FrameworkRegistry.storyMusic.pause();
                    }
                    
                 if (!FrameworkRegistry.modeOneMusic.isPlaying()) {
                    FrameworkRegistry.modeOneMusic.play();
                 }

              }

       
  		 else if (mode == 2) {

                 // Mirror of mode 1, with the two mode tracks swapped.
                 FrameworkRegistry.modeOneMusic.stop();
                
                 if (FrameworkRegistry.storyMusic != null) {
                 	FrameworkRegistry.storyMusic.pause();
                 }
                
                 
                 if (!FrameworkRegistry.modeTwoMusic.isPlaying()) {
                    FrameworkRegistry.modeTwoMusic.play();
                 }
  		 } else if (mode == 3) {
                 // Unlike mode 0, mode 3 leaves storyMusic as it is.
                 FrameworkRegistry.modeTwoMusic.stop();
                 FrameworkRegistry.modeOneMusic.stop();
              }
         }

      } catch (Exception e) {
     	 
      }
   }
}
