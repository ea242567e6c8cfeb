/*
 * Reads one level's item definitions into items. Worlds above 0 read a raw resource chosen by the
 * chapter list, while world 0 or below reads a saved level file numbered by levelNumber. Both
 * sources feed one loop that parses each line into an ItemDef. All reading happens in the
 * constructor, and afterwards the object only exposes items, index and count.
 */
package org.ixvozo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads the item definitions of one level. When the constructor returns, count equals items.size()
 * and index is 0.
 */
public final class LevelList {

   /**
    * ItemDef entries in file order, one for each line that has at least three fields.
    */
   ArrayList items;
   public int index;
   public int count;

   public LevelList(int worldNumber, int levelNumber, com.dordedor.games.framework.impl.GLGame game, OrangeConstructionScreen state) {
      if (this.items != null) {
         this.items.clear();
      } else {
         this.items = new ArrayList();
      }

      this.count = 0;
      Object levelInput = null;
      com.dordedor.games.framework.impl.SaveData levelData = null;
      
      // Built-in worlds are read from a raw resource, anything else from a level file
      if (worldNumber > 0) {
         int resourceId = state.chapterList.getLevelResourceId(worldNumber, levelNumber);
         levelInput = game.getResources().openRawResource(resourceId);
      } else {
         levelData = new com.dordedor.games.framework.impl.SaveData(levelNumber);
         levelData.load(game.getFileIO());
      }

      if (levelInput != null || levelData != null) {
         BufferedReader reader = null;
         if (levelInput != null) {
            InputStreamReader streamReader = new InputStreamReader((InputStream)levelInput);
            reader = new BufferedReader(streamReader);
         }

         // Starts non-null so that the reading loop is entered.
         String currentLine = "";
         int traceIndex = 0;
         
         while (true) {
            while (currentLine != null) {
               try {
                  if (levelInput != null) {
                     currentLine = reader.readLine();
                  } else {
                     // A file that holds no lines gives no line at all.
                     currentLine = traceIndex < levelData.lines.size() ? (String)levelData.lines.get(traceIndex) : null;
                     ++traceIndex;
                  }

                  // Each line holds ';'-separated fields describing one item
                  if (currentLine != null && currentLine != "") {
                     // split drops trailing empty fields, so "1;2;3;;" yields three fields and
                     // takes the three-field branch. A field that is not an integer throws
                     // NumberFormatException, which is not caught here.
                     String[] fields = currentLine.split(";");
                     if (fields.length >= 5) {
                        // With five or more fields, fields 0, 1, 2 and 4 become integers and field
                        // 3 is ignored, so "3;7;2;x;9" gives ItemDef(3, 7, 2, 9, "").
                        this.items.add(new ItemDef(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), Integer.parseInt(fields[4]), ""));
                        ++this.count;
                     } else if (fields.length >= 3) {
                        // With three or four fields, the fourth integer is -1 and field 3, when
                        // present, becomes the text, so "3;7;2;door" gives ItemDef(3, 7, 2, -1,
                        // "door"). Lines with fewer fields are skipped.
                        this.items.add(new ItemDef(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), -1, fields.length > 3 ? fields[3] : ""));
                        ++this.count;
                     }
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }

               // For a level file, the line count ends the loop once every line has been taken.
               if (levelData != null && levelData.lines.size() <= traceIndex) {
                  currentLine = null;
               }
            }

            // Only the resource path opened a stream, so only that path closes one.
            if (levelInput != null) {
               try {
                  ((InputStream)levelInput).close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            this.index = 0;
            return;
         }
      }
   }
}
