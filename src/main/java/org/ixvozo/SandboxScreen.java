/*
 * Shows the custom levels as a sideways carousel of ControlPanel cards. Panel 0 creates a new
 * level and every later panel stands for one saved level file. update turns touches into drags,
 * flings and taps: a fling only sets flags that render plays out as a timed slide, while a tap on
 * a strip slot jumps straight there through repeated shiftLevels calls. Dialog answers come back
 * through onDialogResult, which saves, renames or deletes level files and sets rebuildPending so
 * that the next render rebuilds the list with initLevels. pause and resume carry the selected
 * index across screen instances in the static savedLevel.
 */
package org.ixvozo;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dordedor.games.framework.Game;
import com.dordedor.games.framework.TouchEvent;
import com.dordedor.games.framework.gl.Camera2D;
import com.dordedor.games.framework.gl.SpriteBatcher;
import com.dordedor.games.framework.gl.TextureRegion;
import com.dordedor.games.framework.impl.SaveData;
import com.dordedor.games.framework.impl.GLScreen;
import com.dordedor.games.framework.math.OverlapTester;
import com.dordedor.games.framework.math.Rectangle;
import com.dordedor.games.framework.math.Vector2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public final class SandboxScreen extends GLScreen {
   /**
    * Written by pause and read by resume. Being static, it keeps the selected panel even when a
    * new SandboxScreen is built.
    */
   static int savedLevel = 0;
   /**
    * Set on touch release after a fling. render then slides every panel one scrollStep: left when
    * scrollingLeft (currentIndex grows), right when scrollingRight (currentIndex shrinks).
    */
   private boolean scrollingLeft;
   private boolean scrollingRight;
   /**
    * Distance between the resting x positions of neighbouring panels, set by initLevels to 13
    * unitWidth.
    */
   private float scrollStep;
   /**
    * Full width and height of the current panel. Every other panel is drawn unitHeight smaller in
    * both.
    */
   private float levelX;
   private float levelY;
   /**
    * Set when a strip slot has already handled this gesture, so that later drag and release events
    * of the same touch do not act on it again.
    */
   private boolean touchConsumed;
   /**
    * Raw screen coordinates of the press. The drag distance dragX - pressX is measured in these
    * pixels, not in world units.
    */
   private int pressX;
   private int pressY;
   private int dragX;
   private int dragY;
   /**
    * World coordinates of the latest drag or release event, after uiRenderer.touchToWorld.
    */
   int touchX;
   int touchY;
   /**
    * Kept as a field only to serve as the loop counter of the two panel loops in render.
    */
   int slotIndex;
   /**
    * World x of the previous drag event. Each drag moves the panels only by the change since that
    * event.
    */
   private int lastTouchX;
   private int lastTouchY;
   private int startTouchX;
   /**
    * Time of construction. A pending import waits until 900 ms have passed since then.
    */
   long startTime;
   /**
    * Index into both levels and levelSlots of the panel shown in the middle. 0 is the new-level
    * panel.
    */
   int currentIndex;
   float unitWidth;
   float unitHeight;
   /**
    * A tap inside these bounds calls onBackPressed.
    */
   Rectangle addButtonBounds;
   /**
    * Strip of slots, one per panel. Touching a slot selects its panel instead of dragging the
    * carousel.
    */
   Rectangle levelStripBounds;
   /**
    * Set during a drag once the finger has moved more than 60 pixels left (atLeftEnd) or right
    * (atRightEnd) since the press. Release turns the flag into a scroll or a snap back.
    */
   private boolean atLeftEnd;
   private boolean atRightEnd;
   /**
    * 0 means the slide animation has not started yet. Otherwise it holds the time of the last
    * 20-unit step.
    */
   private long scrollStartTime;
   /**
    * Set when a new level has been saved or imported. The next rebuild then selects the last panel
    * and clears the flag.
    */
   public boolean levelsChanged;
   /**
    * Set by onDialogResult after a delete and by resume. render consumes it by calling initLevels,
    * so the rebuild happens on the render thread's next frame.
    */
   private boolean rebuildPending;
   /**
    * Panel to select after a rebuild, with -1 for none. render applies only values above 0.
    */
   private int pendingIndex;
   /**
    * ControlPanel objects in display order. Index 0 is the new-level panel, then saved levels in
    * rising level number.
    */
   public ArrayList levels;
   /**
    * Rectangles parallel to levels: slot i selects panel i.
    */
   public ArrayList levelSlots;
   Camera2D uiRenderer;
   SpriteBatcher graphics2;
   private GL10 gl;
   Vector2 touchPoint;
   /**
    * Marks that the current gesture has moved panels or passed the fling threshold. On release
    * this keeps the gesture from also counting as a tap.
    */
   private boolean needsRedraw;
   OrangeConstructionScreen owner;
   /**
    * The constructor already builds the list, so the first resume skips the rebuild that later
    * resumes request.
    */
   private boolean firstResume;

   public SandboxScreen(Game game, OrangeConstructionScreen parent) {
      super(game);
      // Starts the 900 ms delay that update waits out before handling owner-supplied import Uris.
      this.startTime = System.currentTimeMillis();
      this.currentIndex = 0;
      this.unitWidth = 0.0F;
      this.unitHeight = 0.0F;
      this.atLeftEnd = false;
      this.atRightEnd = false;
      this.scrollStartTime = 0L;
      this.levelsChanged = false;
      this.rebuildPending = false;
      this.pendingIndex = -1;
      this.levels = new ArrayList();
      this.levelSlots = new ArrayList();
      this.uiRenderer = new Camera2D(this.graphics, this.game.screenWidth, this.game.screenHeight);
      this.graphics2 = new SpriteBatcher(this.graphics, 300);
      this.gl = this.graphics.getGL();
      this.touchPoint = new Vector2();
      this.needsRedraw = false;
      // The layout uses a 16 by 16 grid of the screen. For example, an 800 by 480 screen gives
      // unitWidth 50 and unitHeight 30.
      this.unitWidth = (float)this.game.screenWidth / 16.0F;
      this.unitHeight = (float)this.game.screenHeight / 16.0F;
      // Rectangle arguments are lower-left x, lower-left y, width and height. This button spans
      // 4.5 to 10.5 units across and 0.5 to 3 units up.
      this.addButtonBounds = new Rectangle(this.unitWidth * 4.5F, this.unitHeight * 0.5F, this.unitWidth * 6.0F, this.unitHeight * 2.5F);
      // The strip spans 0.5 to 15.5 units across, just above the add button. With unitWidth 50 it
      // is 750 wide.
      this.levelStripBounds = new Rectangle(this.unitWidth * 0.5F, this.unitHeight * 3.05F, this.unitWidth * 15.0F, this.unitHeight * 2.5F);
      this.owner = parent;
      // Registers this screen on the parent so the parent can reach it.
      parent.sandboxScreen = this;
      this.firstResume = true;
      // Must run after unitWidth, unitHeight and levelStripBounds are set, because panel sizes and
      // slot rectangles are derived from them.
      this.initLevels();
   }

   /**
    * Draws the texture centred on rect but 8 units larger in each dimension, so it overhangs each
    * edge by 4.
    */
   private void drawBlock(Rectangle rect, TextureRegion texture) {
      this.graphics2.drawSprite(rect.lowerLeft.x + rect.width / 2.0F, rect.lowerLeft.y + rect.height / 2.0F, rect.width + 8.0F, rect.height + 8.0F, 0.0F, texture);
   }

   /**
    * Moves every panel one scrollStep from its resting initialBounds x, to the right when reverse
    * is true and to the left otherwise. It then resizes the panels and stores their new positions
    * as resting places. Callers set currentIndex to the target before calling, because the
    * resizing gives full size only to that index. Jumping from panel 0 to panel 3 therefore takes
    * three calls with currentIndex already 3.
    */
   private void shiftLevels(boolean reverse) {
      int i;
      // Starts from initialBounds rather than bounds, so any unfinished drag offset is discarded
      // instead of added to.
      if(reverse) {
         for(i = 0; i < this.levels.size(); ++i) {
            ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x + this.scrollStep, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
         }
      } else {
         for(i = 0; i < this.levels.size(); ++i) {
            ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x - this.scrollStep, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
         }
      }

      // Stops any running slide, since positions are being reset by hand.
      this.resetScroll();

      // The current panel gets levelX by levelY and each other panel gets both reduced by
      // unitHeight. The resulting lower-left is stored in initialBounds so that later snaps and
      // slides are measured from here.
      for(i = 0; i < this.levels.size(); ++i) {
         ((ControlPanel)this.levels.get(i)).setWidth(this.levelX - (i != this.currentIndex?this.unitHeight:0.0F));
         ((ControlPanel)this.levels.get(i)).setHeight(this.levelY - (i != this.currentIndex?this.unitHeight:0.0F));
         ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.set(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
      }

      this.resetScroll();
   }

   // Splits text at spaces into lines of at most 19 characters.
   private static String[] wrapText(String text) {
      // Collects the finished lines in order.
      Vector words = new Vector();
      String[] resultArray;
      // null gives no lines, and text of 19 characters or fewer comes back as its only line.
      if(text == null) {
         resultArray = new String[0];
      } else if(text.length() <= 19) {
         resultArray = new String[]{text};
      } else {
         char[] formattedText = text.toCharArray();
         StringBuffer line = new StringBuffer();
         StringBuffer word = new StringBuffer();

         char ch;
         for(int i = 0; i < formattedText.length; ++i) {
            ch = formattedText[i];
            word.append(ch);
            // A space (code 32) ends a word. The space stays inside the word, so wrapped lines
            // keep a trailing space. For "Custom Level Number Five", "Custom Level " reaches 13
            // characters, and adding "Number " would make 20. That line is flushed, and the result
            // is "Custom Level " and "Number Five".
            if(ch == 32) {
               // A line is only flushed before a word that would push it past 19. A single word
               // longer than 19 is never cut and stays whole on its own line.
               if(line.length() + word.length() > 19) {
                  words.add(line.toString());
                  line.delete(0, line.length());
               }

               line.append(word);
               word.delete(0, word.length());
            }
         }

         // The last word has no trailing space, so it is placed here with the same 19-character
         // rule.
         if(word.length() > 0) {
            if(line.length() + word.length() > 19) {
               words.add(line.toString());
               line.delete(0, line.length());
            }

            line.append(word);
         }

         if(line.length() > 0) {
            words.add(line.toString());
         }

         String[] lines = new String[words.size()];
         int index = 0;

         // Copies the collected lines into an array in the order they were added.
         for(Enumeration enu = words.elements(); enu.hasMoreElements(); ++index) {
            lines[index] = (String)enu.nextElement();
         }

         resultArray = lines;
      }

      return resultArray;
   }

   private void initLevels() {
      // Builds panel 0, the new-level panel, at full size, then one per saved level.
      // scrollStep is one unitWidth wider
      // than a panel, leaving that gap between neighbours, e.g. unitWidth 50 gives panels 600 wide
      // placed every 650.
      this.currentIndex = 0;
      // Stops any slide in progress, since every panel is about to be rebuilt.
      this.resetScroll();
      this.levels.clear();
      // Left margin of 0.2 units for panel 0. Every other panel sits a whole number of scrollSteps
      // to its right.
      float left = this.unitWidth * 0.2F;
      this.scrollStep = this.unitWidth * 13.0F;
      this.levelX = this.unitWidth * 12.0F;
      this.levelY = this.unitHeight * 8.5F;
      // Panel 0 is built at full size, because currentIndex is 0 after a rebuild.
      this.levels.add(new ControlPanel(new Rectangle(left, this.unitHeight * 5.8F, this.levelX, this.levelY), this.unitWidth, this.unitHeight));
      ((ControlPanel)this.levels.get(0)).layoutParts();
      // Then one panel for each saved level file, numbered 1 to GameSettings.customLevelCount, to the right of
      // panel 0 and, like every panel that is not current, unitHeight smaller. The header line
      // "0;rows;columns;name" gives its size and name.
      for(int number = 1; number <= GameSettings.customLevelCount; ++number) {
         SaveData save = new SaveData(number);
         // Level numbers with no file are skipped, so panel index and level number can differ
         // after deletions. For example, if only files 1 and 3 exist, panels 1 and 2 carry
         // levelNumber 1 and 3.
         if(save.exists(this.baseGame.getFileIO())) {
            save.load(this.baseGame.getFileIO());
            // The x position uses the count of panels already added, not the level number, so a
            // missing file leaves no hole in the carousel.
            ControlPanel panel = new ControlPanel(new Rectangle(left + (float)this.levels.size() * this.scrollStep, this.unitHeight * 5.8F, this.levelX, this.levelY), this.unitWidth, this.unitHeight);
            panel.setWidth(this.levelX - this.unitHeight);
            panel.setHeight(this.levelY - this.unitHeight);
            panel.active = false;
            panel.levelNumber = number;
            // The limit of 4 keeps any ';' inside the name as part of fields[3].
            String[] fields = ((String)save.lines.get(0)).split(";", 4);
            panel.rows = Integer.parseInt(fields[1]);
            panel.columns = Integer.parseInt(fields[2]);
            panel.label = fields[3];
            this.levels.add(panel);
         }
      }

      // One slot of the level strip for each panel, side by side across the strip.
      this.levelSlots.clear();
      for(int slot = 0; slot < this.levels.size(); ++slot) {
         // Slots split the strip evenly. A 750-wide strip starting at x 25 with three panels gives
         // slots 250 wide starting at 25, 275 and 525.
         this.levelSlots.add(new Rectangle(this.levelStripBounds.lowerLeft.x + this.levelStripBounds.width * (float)slot / (float)this.levels.size(), this.levelStripBounds.lowerLeft.y, this.levelStripBounds.width / (float)this.levels.size(), this.levelStripBounds.height));
      }

      // With no saved levels the strip is not drawn, because render draws it only for more than
      // one slot. Panel 0 is moved down to 4 unitHeight, in both its resting and current bounds,
      // so that release snaps keep it there.
      if(this.levels.size() == 1) {
         ((ControlPanel)this.levels.get(0)).initialBounds.lowerLeft.y = this.unitHeight * 4.0F;
         ((ControlPanel)this.levels.get(0)).setPosition(((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x, this.unitHeight * 4.0F);
      }

   }

   private int saveNewLevel() {
      // The new level takes number GameSettings.customLevelCount + 1. The counter is advanced and saved only
      // when save.loaded is set afterwards. Otherwise -1 is returned, and the same number is
      // offered again next time.
      SaveData save = new SaveData(GameSettings.customLevelCount + 1);
      // The record is built from panel 0's chosen rows, columns and label. onDialogResult stores
      // the label on panel 0 just before calling this method.
      save.setRecord(((ControlPanel)this.levels.get(0)).rows, ((ControlPanel)this.levels.get(0)).columns, ((ControlPanel)this.levels.get(0)).label);
      save.save(this.game.getFileIO());
      int num = -1;
      if(save.loaded) {
         num = GameSettings.customLevelCount + 1;
         ++GameSettings.customLevelCount;
         GameSettings.save(this.game.getFileIO());
      }

      return num;
   }

   // Copies a level file received from another app into a new custom level.
   private int importLevel() {
      // Numbering follows saveNewLevel: customLevelCount + 1, advanced only on a successful save, and -1
      // otherwise.
      SaveData save = new SaveData(GameSettings.customLevelCount + 1);
      // The record built here is discarded: save.lines is cleared before the imported lines are
      // copied in.
      save.setRecord(((ControlPanel)this.levels.get(0)).rows, ((ControlPanel)this.levels.get(0)).columns, ((ControlPanel)this.levels.get(0)).label);
      BufferedReader br = null;

      try {
         ContentResolver resolver = this.game.getContentResolver();
         // importUri is supplied by the game object. A Uri that cannot be opened leaves br null.
         br = new BufferedReader(new InputStreamReader(resolver.openInputStream(this.game.importUri)));
      } catch (FileNotFoundException fnfe) {
         Log.e("ERRO", "Update, ERRO COD: " + fnfe.toString());
         fnfe.printStackTrace();
      }

      // A Uri that cannot be read imports nothing.
      if(br == null) {
         return -1;
      }

      try {
         save.lines.clear();

         String line = "";
         // readLine returns null at end of stream, which ends the loop. Empty lines are dropped,
         // so a blank line can never become the header.
         while(line != null) {
            line = br.readLine();
            if(line != null && !line.equals("")) {
               save.lines.add(line);
            }
         }
      } catch (IOException ioe) {
         Log.e("ERRO", "Update, ERRO COD: " + ioe.toString());
         ioe.printStackTrace();
      } catch (NumberFormatException nfe) {
      } finally {
         if(br != null) {
            try {
               br.close();
            } catch (IOException ioee) {
               Log.e("ERRO", "Update, ERRO COD: " + ioee.toString());
               ioee.printStackTrace();
            }
         }

      }

      // The file is written under the new number and counts as imported only if the save reports
      // success through save.loaded.
      save.save(this.game.getFileIO());
      int num = -1;
      if(save.loaded) {
         num = GameSettings.customLevelCount + 1;
         ++GameSettings.customLevelCount;
         GameSettings.save(this.game.getFileIO());
      }

      return num;
   }

   /**
    * Besides stopping any slide, this clears needsRedraw, so a gesture that was interrupted no
    * longer counts as having moved.
    */
   private void resetScroll() {
      this.scrollingLeft = false;
      this.scrollingRight = false;
      this.scrollStartTime = 0L;
      this.needsRedraw = false;
   }

   @Override
   public final void update() {
      // Waits 900 ms after construction before importing. importUri is cleared whether or not the
      // import succeeds, so a failed import is not retried. On success the level is opened and
      // levelsChanged makes the next rebuild land on the new last panel.
      long currentTime = System.currentTimeMillis();
      if(currentTime - this.startTime > 900L && this.game.importUri != null) {
         int start = this.importLevel();
         this.game.importUri = null;
         if(start != -1) {
            this.owner.screenRouter.startLevel(start);
            this.levelsChanged = true;
         }
      }

      List touchEvents = this.baseGame.getInput().getTouchEvents();
      // Key events are read and ignored here.
      this.baseGame.getInput().getKeyEvents();
      int len = touchEvents.size();

      for(int eventIndex = 0; eventIndex < len; ++eventIndex) {
         TouchEvent event = (TouchEvent)touchEvents.get(eventIndex);
         // Type 0 starts a gesture. It clears the flags of the previous gesture and records both
         // raw and world starting points.
         if(event.type == 0) {
            this.pressX = event.x;
            this.pressY = event.y;
            this.touchConsumed = false;
            this.needsRedraw = false;
            this.touchPoint.set((float)event.x, (float)event.y);
            this.uiRenderer.touchToWorld(this.touchPoint);
            this.lastTouchX = (int)this.touchPoint.x;
            this.lastTouchY = (int)this.touchPoint.y;
            this.startTouchX = this.lastTouchX;
         }

         int i;
         // Type 2 is a drag. Outside the strip it moves the carousel; inside the strip, and while
         // no fling has been detected, it selects whichever slot is under the finger.
         if(event.type == 2) {
            this.dragX = event.x;
            this.dragY = event.y;
            this.touchPoint.set((float)event.x, (float)event.y);
            this.uiRenderer.touchToWorld(this.touchPoint);
            this.touchX = (int)this.touchPoint.x;
            this.touchY = (int)this.touchPoint.y;
            if(!OverlapTester.pointInRectangle(this.levelStripBounds, this.touchPoint) && !this.touchConsumed) {
               // Raw pixels since the press. Panels follow the finger only once this passes 20
               // pixels either way, so small jitter during a tap does not move them.
               int delta = this.dragX - this.pressX;

               for(i = 0; i < this.levels.size(); ++i) {
                  // A move is allowed only while the panel stays within one scrollStep of its
                  // resting x. With scrollStep 650 and a resting x of 10, a left drag stops at
                  // -640. The loop breaks at the first panel that would go past, and the panels
                  // after it are not moved by this event.
                  if(this.touchX - this.lastTouchX >= 0 || ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x + (float)(this.touchX - this.lastTouchX) > ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x - this.scrollStep) {
                     if(this.touchX - this.lastTouchX <= 0 || ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x + (float)(this.touchX - this.lastTouchX) < ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x + this.scrollStep) {
                        if(delta < -20 || delta > 20) {
                           ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x + (float)(this.touchX - this.lastTouchX), ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                           this.needsRedraw = true;
                        }
                        continue;
                     }
                     break;
                  }
                  break;
               }

               // Past 60 pixels the drag counts as a fling. The flag stays set until release
               // decides whether to slide.
               if(delta < -60) {
                  this.needsRedraw = true;
                  this.atLeftEnd = true;
               } else if(delta > 60) {
                  this.needsRedraw = true;
                  this.atRightEnd = true;
               }

               // Updated even when no panel moved, so the next event moves the panels only by its
               // own increment.
               this.lastTouchX = this.touchX;
            } else if(!this.atLeftEnd && !this.atRightEnd) {
               for(i = 0; i < this.levelSlots.size(); ++i) {
                  if(OverlapTester.pointInRectangle((Rectangle)this.levelSlots.get(i), this.touchPoint)) {
                     int delta1 = this.currentIndex;
                     this.currentIndex = i;
                     this.touchConsumed = true;
                     // Shifts once per step between the old and new index. Going from panel 3 to
                     // panel 1, for example, calls shiftLevels(true) twice.
                     if(i < delta1) {
                        for(int e = delta1; e > i; --e) {
                           this.shiftLevels(true);
                        }
                     } else if(i > delta1) {
                        for(int e1 = delta1; e1 < i; ++e1) {
                           this.shiftLevels(false);
                        }
                     }
                  }
               }
            }
         }

         // Type 1 is a release. A left fling slides to the next panel unless the last one is
         // already current, and a right fling slides back unless panel 0 is current. In every
         // other case the panels snap back to their resting positions, which also cancels a
         // partial drag.
         if(event.type == 1) {
            if(this.atLeftEnd) {
               this.needsRedraw = true;
               if(this.currentIndex < this.levels.size() - 1) {
                  this.scrollingLeft = true;
               } else {
                  for(i = 0; i < this.levels.size(); ++i) {
                     ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.y);
                  }
               }
            } else if(this.atRightEnd) {
               this.needsRedraw = true;
               if(this.currentIndex > 0) {
                  this.scrollingRight = true;
               } else {
                  for(i = 0; i < this.levels.size(); ++i) {
                     ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.y);
                  }
               }
            } else {
               for(i = 0; i < this.levels.size(); ++i) {
                  ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.y);
               }
            }

            this.touchPoint.set((float)event.x, (float)event.y);
            this.uiRenderer.touchToWorld(this.touchPoint);
            this.touchX = (int)this.touchPoint.x;
            this.touchY = (int)this.touchPoint.y;
            // A gesture that moved panels, flung, or selected a slot ends here with its flags
            // cleared. Only a plain tap goes on to the hit tests below.
            if(this.needsRedraw || this.touchConsumed || this.atLeftEnd || this.atRightEnd) {
               this.needsRedraw = false;
               this.touchConsumed = false;
               this.atLeftEnd = false;
               this.atRightEnd = false;
            } else {
               // Tapping a slot jumps straight to its panel. The return skips any touch events
               // still left in this batch.
               for(i = 0; i < this.levelSlots.size(); ++i) {
                  if(OverlapTester.pointInRectangle((Rectangle)this.levelSlots.get(i), this.touchPoint)) {
                     int i2 = this.currentIndex;
                     this.currentIndex = i;
                     this.touchConsumed = true;
                     if(i < i2) {
                        for(int e3 = i2; e3 > i; --e3) {
                           this.shiftLevels(true);
                        }
                     } else if(i > i2) {
                        for(int e2 = i2; e2 < i; ++e2) {
                           this.shiftLevels(false);
                        }
                     }

                     return;
                  }
               }

               // Only the current panel's buttons are tested. Panel 0 responds to its new-level
               // button and size arrows, and saved-level panels respond to rename, play, edit,
               // delete and share.
               if(!this.touchConsumed) {
                  for(i = 0; i < this.levels.size(); ++i) {
                     if(i == this.currentIndex) {
                        if(this.currentIndex != 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).renameButton, this.touchPoint)) {
                           FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                           // Request 100 serves both rename and new level. onDialogResult tells
                           // them apart by whether currentIndex is 0.
                           this.game.showDialog(100, "Change Name", "Change the name for your Level", "Change", "Cancel", "", this, ((ControlPanel)this.levels.get(i)).label);
                           return;
                        } else {
                           if(this.currentIndex == 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).newLevelButton, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              // The default name uses the number the next saved level will get,
                              // e.g. with GameSettings.customLevelCount at 4 it offers "Custom Level 5".
                              this.game.showDialog(100, "New Level", "Choose a name for your Level", "Continue", "", "", this, "Custom Level " + Integer.toString(GameSettings.customLevelCount + 1));
                              return;
                           }

                           // Up and down change columns, while left and right change rows. Each is
                           // clamped to the range 1 to 12, so tapping up at 12 columns only plays
                           // the click.
                           if(this.currentIndex == 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).upArrow, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              if(((ControlPanel)this.levels.get(i)).columns < 12) {
                                 ++((ControlPanel)this.levels.get(i)).columns;
                              }

                              return;
                           }

                           if(this.currentIndex == 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).downArrow, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              if(((ControlPanel)this.levels.get(i)).columns > 1) {
                                 --((ControlPanel)this.levels.get(i)).columns;
                              }

                              return;
                           }

                           if(this.currentIndex == 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).leftArrow, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              if(((ControlPanel)this.levels.get(i)).rows > 1) {
                                 --((ControlPanel)this.levels.get(i)).rows;
                              }

                              return;
                           }

                           if(this.currentIndex == 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).rightArrow, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              if(((ControlPanel)this.levels.get(i)).rows < 12) {
                                 ++((ControlPanel)this.levels.get(i)).rows;
                              }

                              return;
                           }

                           // Play opens the level and starts it at once, while tapping the edit
                           // area only opens it.
                           if(this.currentIndex != 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).playButton, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              this.owner.screenRouter.startLevel(((ControlPanel)this.levels.get(i)).levelNumber);
                              this.owner.levelScreen.startPlaying();
                              return;
                           }

                           if(this.currentIndex != 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).editArea, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              this.owner.screenRouter.startLevel(((ControlPanel)this.levels.get(i)).levelNumber);
                              return;
                           }

                           if(this.currentIndex != 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).deleteButton, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              // Request 0 is handled in onDialogResult as the delete confirmation.
                              this.game.showDialog(0, "Delete", "Do you want to DELETE this level?", "Yes", "No", "", this, "");
                              return;
                           }

                           if(this.currentIndex != 0 && OverlapTester.pointInRectangle(((ControlPanel)this.levels.get(i)).shareButton, this.touchPoint)) {
                              FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
                              // Shares the level's file from external storage with a custom MIME
                              // type, through the system chooser.
                              Intent sendIntent = new Intent("android.intent.action.SEND");
                              sendIntent.setType("com.invasionsoftware.orangeconstruction/myorcr");
                              sendIntent.putExtra("android.intent.extra.SUBJECT", "Try this level I created using orange constructions, have fun.");
                              sendIntent.putExtra("android.intent.extra.TEXT", "If you do not have Orange Constructions,\n you need to download it before opening the file:\n\nhttps://market.android.com/details?id=com.invasionsoftware.orangeconstruction");
                              // This SaveData is built only to get the file name for the level
                              // number. Nothing is loaded.
                              SaveData save = new SaveData(((ControlPanel)this.levels.get(i)).levelNumber);
                              sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.game.getFileIO().getExternalStoragePath(), save.fileName)));
                              this.game.startActivity(Intent.createChooser(sendIntent, "Share"));
                              return;
                           }
                        }
                     }
                  }
               }

               // Reached only when no slot or panel button matched the tap.
               if(OverlapTester.pointInRectangle(this.addButtonBounds, this.touchPoint)) {
                  this.onBackPressed();
                  return;
               }
            }
         }
      }

   }

   @Override
   public final void render(float interp) {
      int i;
      // Rebuilds the panel list when a delete or a resume asked for it. After a save or import,
      // the target is the last panel, which holds the highest level number. The view shifts left
      // once per step up to the target, with currentIndex already set to that target. A target of
      // 0 or -1 leaves panel 0 selected.
      if(this.rebuildPending) {
         this.rebuildPending = false;
         this.initLevels();
         if(this.levelsChanged) {
            this.pendingIndex = this.levels.size() - 1;
         }

         this.levelsChanged = false;
         if(this.pendingIndex > 0) {
            this.currentIndex = this.pendingIndex;
            this.pendingIndex = -1;

            for(i = 0; i < this.currentIndex; ++i) {
               this.shiftLevels(false);
            }
         }
      }

      long now;
      // The first frame of a slide only records the start time. After that, on each frame at least
      // 20 ms after the last step, every panel moves 20 units left, stopping exactly one
      // scrollStep from its resting x. With scrollStep 650 that takes 33 steps.
      if(this.scrollingLeft) {
         if(this.scrollStartTime != 0L) {
            now = System.currentTimeMillis();
            if(now - this.scrollStartTime > 20L) {
               // Only panel 0 decides whether the slide is over. On the frame after it arrives,
               // currentIndex moves on, sizes are reapplied and the new positions become the
               // resting places.
               if(((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x > ((ControlPanel)this.levels.get(0)).initialBounds.lowerLeft.x - this.scrollStep) {
                  for(i = 0; i < this.levels.size(); ++i) {
                     if(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x - 20.0F > ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x - this.scrollStep) {
                        ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x - 20.0F, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                     } else {
                        ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x - this.scrollStep, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                     }
                  }

                  this.scrollStartTime = System.currentTimeMillis();
               } else {
                  ++this.currentIndex;
                  this.resetScroll();

                  for(i = 0; i < this.levels.size(); ++i) {
                     ((ControlPanel)this.levels.get(i)).setWidth(this.levelX - (i != this.currentIndex?this.unitHeight:0.0F));
                     ((ControlPanel)this.levels.get(i)).setHeight(this.levelY - (i != this.currentIndex?this.unitHeight:0.0F));
                     ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.set(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                  }
               }
            }
         } else if(this.scrollStartTime == 0L) {
            this.scrollStartTime = System.currentTimeMillis();
         }
         
      } else if(this.scrollingRight) {
         // The same timed slide, mirrored to the right and ending with currentIndex one lower.
         if(this.scrollStartTime != 0L) {
            now = System.currentTimeMillis();
            if(now - this.scrollStartTime > 20L) {
               if(((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x < ((ControlPanel)this.levels.get(0)).initialBounds.lowerLeft.x + this.scrollStep) {
                  for(i = 0; i < this.levels.size(); ++i) {
                     if(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x + 20.0F < ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x + this.scrollStep) {
                        ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x + 20.0F, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                     } else {
                        ((ControlPanel)this.levels.get(i)).setPosition(((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.x + this.scrollStep, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                     }
                  }

                  this.scrollStartTime = System.currentTimeMillis();
               } else {
                  --this.currentIndex;
                  this.resetScroll();

                  for(i = 0; i < this.levels.size(); ++i) {
                     ((ControlPanel)this.levels.get(i)).setHeight(this.levelY - (i != this.currentIndex?this.unitHeight:0.0F));
                     ((ControlPanel)this.levels.get(i)).setWidth(this.levelX - (i != this.currentIndex?this.unitHeight:0.0F));
                     ((ControlPanel)this.levels.get(i)).initialBounds.lowerLeft.set(((ControlPanel)this.levels.get(i)).bounds.lowerLeft.x, ((ControlPanel)this.levels.get(i)).bounds.lowerLeft.y);
                  }
               }
            }
         } else if(this.scrollStartTime == 0L) {
            this.scrollStartTime = System.currentTimeMillis();
         }
      }

      // Standard GL constants: clear the colour buffer, enable 2D textures, then enable blending
      // with source alpha over one minus source alpha for the layers drawn above the background.
      this.gl.glClear(16384);
      this.uiRenderer.setViewportAndMatrices();
      this.gl.glEnable(3553);
      this.graphics2.beginBatch(FrameworkRegistry.backgroundTexture);
      this.graphics2.drawSprite(this.game.screenWidth / 2, this.game.screenHeight / 2, this.game.screenWidth, this.game.screenHeight, FrameworkRegistry.backgroundRegion);
      this.graphics2.endBatch();
      this.gl.glEnable(3042);
      this.gl.glBlendFunc(770, 771);
      this.graphics2.beginBatch(FrameworkRegistry.overlayTexture);
      this.graphics2.drawSprite(this.game.screenWidth / 2, this.game.screenHeight / 2, this.game.screenWidth, this.game.screenHeight / 2, FrameworkRegistry.overlayUpperRegion);
      this.graphics2.drawSprite(this.game.screenWidth / 2, this.game.screenHeight / 3, this.game.screenWidth, this.game.screenHeight / 2, FrameworkRegistry.overlayLowerRegion);
      this.graphics2.endBatch();
      this.graphics2.beginBatch(FrameworkRegistry.wallsTexture);
      // The banner and walls use rectangles that belong to the owner screen, so this screen draws
      // the same frame as the owner.
      this.drawBlock(this.owner.bannerArea, FrameworkRegistry.bannerRegion);
      this.drawBlock(this.owner.leftWall, FrameworkRegistry.leftWallRegion);
      this.drawBlock(this.owner.topWall, FrameworkRegistry.topWallRegion);
      this.graphics2.endBatch();
      this.graphics2.beginBatch(FrameworkRegistry.sandBoxTexture);
      // The strip and its marker appear only when there is more than one panel.
      if(this.levelSlots.size() > 1) {
         this.graphics2.drawSprite(this.levelStripBounds.lowerLeft.x + this.levelStripBounds.width / 2.0F, this.levelStripBounds.lowerLeft.y + this.levelStripBounds.height / 2.0F, this.levelStripBounds.width, this.levelStripBounds.height, 0.0F, FrameworkRegistry.levelStripRegion);
         float slotCenterX = ((Rectangle)this.levelSlots.get(this.currentIndex)).lowerLeft.x + ((Rectangle)this.levelSlots.get(this.currentIndex)).width / 2.0F;
         // The marker is centred on the current slot but pulled unitHeight/3 inward at either end
         // of the strip. With 250-wide slots from x 25 and unitHeight 30, panel 0 puts the marker
         // at 150 + 10 = 160.
         float markerX = (this.currentIndex == 0.0F?this.unitHeight / 3.0F:(this.currentIndex == this.levelSlots.size() - 1.0F?-(this.unitHeight / 3.0F):0.0F)) + slotCenterX;
         float slotY = ((Rectangle)this.levelSlots.get(this.currentIndex)).lowerLeft.y;
         float markerY = ((Rectangle)this.levelSlots.get(this.currentIndex)).height / 2.0F + slotY + this.unitHeight / 18.0F;
         // The marker is never narrower than unitHeight (less the 4 taken off below), even when
         // slots get thin.
         float markerWidth = ((Rectangle)this.levelSlots.get(this.currentIndex)).width > this.unitHeight?((Rectangle)this.levelSlots.get(this.currentIndex)).width:this.unitHeight;
         markerWidth -= 4.0F;
         float markerHeight = ((Rectangle)this.levelSlots.get(this.currentIndex)).height - this.unitHeight / 1.6F;
         this.graphics2.drawSprite(markerX, markerY, markerWidth, markerHeight, 0.0F, FrameworkRegistry.levelMarkerRegion);
      }

      // Only the current panel and its two neighbours are drawn, since every other panel rests at
      // least two scrollSteps away.
      for(this.slotIndex = 0; this.slotIndex < this.levels.size(); ++this.slotIndex) {
         if(this.levels.get(this.slotIndex) != null && (this.slotIndex == this.currentIndex - 1 || this.slotIndex == this.currentIndex + 1 || this.slotIndex == this.currentIndex)) {
            ((ControlPanel)this.levels.get(this.slotIndex)).draw(this.graphics2);
         }
      }

      this.graphics2.drawSprite(this.addButtonBounds.lowerLeft.x + this.addButtonBounds.width / 2.0F, this.addButtonBounds.lowerLeft.y + this.addButtonBounds.height / 2.0F, this.addButtonBounds.width, this.addButtonBounds.height, 0.0F, FrameworkRegistry.addButtonRegion);
      this.graphics2.endBatch();

      // Text is drawn for saved-level panels only, meaning those with active false, limited to the
      // current panel and its neighbours. The size reads "rows X columns", with a leading space
      // when rows is below 10 so the width stays even.
      for(this.slotIndex = 0; this.slotIndex < this.levels.size(); ++this.slotIndex) {
         if(this.levels.get(this.slotIndex) != null && !((ControlPanel)this.levels.get(this.slotIndex)).active && (this.slotIndex == this.currentIndex - 1 || this.slotIndex == this.currentIndex + 1 || this.slotIndex == this.currentIndex)) {
            try {
               this.graphics2.beginBatch(FrameworkRegistry.fontTexture);
               FrameworkRegistry.font.drawText(this.graphics2, (((ControlPanel)this.levels.get(this.slotIndex)).rows < 10?" ":"") + Integer.toString(((ControlPanel)this.levels.get(this.slotIndex)).rows) + "X" + Integer.toString(((ControlPanel)this.levels.get(this.slotIndex)).columns), ((ControlPanel)this.levels.get(this.slotIndex)).leftButton.lowerLeft.x + ((ControlPanel)this.levels.get(this.slotIndex)).leftButton.width * 0.25F, ((ControlPanel)this.levels.get(this.slotIndex)).leftButton.lowerLeft.y + ((ControlPanel)this.levels.get(this.slotIndex)).leftButton.height * 0.5F, 40, 20.0F, 20.0F, this.uiRenderer.zoom);
               int spaceIndex = ((ControlPanel)this.levels.get(this.slotIndex)).label.indexOf(32);
               String[] lines;
               // A name longer than 19 characters with no space among its first 20 is cut hard at
               // 19. A 25-character name without spaces, for example, becomes 19 plus 6
               // characters. Other names go through wrapText, and at most two lines are drawn.
               if(((ControlPanel)this.levels.get(this.slotIndex)).label.length() > 19 && (spaceIndex == -1 || spaceIndex > 19)) {
                  lines = new String[]{((ControlPanel)this.levels.get(this.slotIndex)).label.substring(0, 19), ((ControlPanel)this.levels.get(this.slotIndex)).label.substring(19, ((ControlPanel)this.levels.get(this.slotIndex)).label.length())};
               } else {
                  lines = wrapText(((ControlPanel)this.levels.get(this.slotIndex)).label);
               }

               for(int line = 0; line < (lines.length > 2?2:lines.length); ++line) {
                  FrameworkRegistry.font.drawText(this.graphics2, lines[line], ((ControlPanel)this.levels.get(this.slotIndex)).editArea.lowerLeft.x + ((ControlPanel)this.levels.get(this.slotIndex)).editArea.width * 0.09F, ((ControlPanel)this.levels.get(this.slotIndex)).editArea.lowerLeft.y + ((ControlPanel)this.levels.get(this.slotIndex)).editArea.height * 0.71F - (float)line * (this.unitWidth * 1.28F), this.unitWidth * 1.0F, this.unitWidth * 1.3F, this.uiRenderer.zoom);
               }

               this.graphics2.endBatch();
            } catch (Exception ex) {
               Log.e("ERRO", "Update, ERRO COD: " + ex.toString());
               ex.printStackTrace();
            }
         }
      }

      // Panel 0's size readout and instructions are drawn while panel 0 is current or just to the
      // left of the current one.
      if(this.currentIndex < 2 && ((ControlPanel)this.levels.get(0)).active) {
         this.graphics2.beginBatch(FrameworkRegistry.fontTexture);
         FrameworkRegistry.font.drawText(this.graphics2, (((ControlPanel)this.levels.get(0)).rows < 10?" ":"") + Integer.toString(((ControlPanel)this.levels.get(0)).rows) + "x" + Integer.toString(((ControlPanel)this.levels.get(0)).columns), ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.x + ((ControlPanel)this.levels.get(0)).upArrow.width * 1.415F, ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.y * 0.99F, this.unitWidth * 1.3F, this.unitWidth * 1.65F, this.uiRenderer.zoom);
         FrameworkRegistry.font.drawText(this.graphics2, "choose", ((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x + ((ControlPanel)this.levels.get(0)).bounds.width * 0.073F, ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.y * 1.13F, this.unitWidth * 1.2F, this.unitWidth * 1.4F, this.uiRenderer.zoom);
         FrameworkRegistry.font.drawText(this.graphics2, "the size", ((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x + ((ControlPanel)this.levels.get(0)).bounds.width * 0.073F, ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.y * 0.98F, this.unitWidth * 1.2F, this.unitWidth * 1.4F, this.uiRenderer.zoom);
         FrameworkRegistry.font.drawText(this.graphics2, "of the", ((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x + ((ControlPanel)this.levels.get(0)).bounds.width * 0.073F, ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.y * 0.83F, this.unitWidth * 1.2F, this.unitWidth * 1.4F, this.uiRenderer.zoom);
         FrameworkRegistry.font.drawText(this.graphics2, "grid", ((ControlPanel)this.levels.get(0)).bounds.lowerLeft.x + ((ControlPanel)this.levels.get(0)).bounds.width * 0.073F, ((ControlPanel)this.levels.get(0)).upArrow.lowerLeft.y * 0.68F, this.unitWidth * 1.2F, this.unitWidth * 1.4F, this.uiRenderer.zoom);
         FrameworkRegistry.font.drawText(this.graphics2, "NEW LEVEL", ((ControlPanel)this.levels.get(0)).barKnob.lowerLeft.x + (float)((int)(((ControlPanel)this.levels.get(0)).barKnob.width * 0.15F)), ((ControlPanel)this.levels.get(0)).barKnob.lowerLeft.y * 1.083F, this.unitWidth * 1.5F, this.unitWidth * 1.5F, this.uiRenderer.zoom);
         this.graphics2.endBatch();
      }

      this.graphics2.beginBatch(FrameworkRegistry.fontTexture);
      // Page counter, one-based, padded with a leading space while currentIndex is below 10. The
      // third of five panels shows " 3/5".
      FrameworkRegistry.font.drawText(this.graphics2, (this.currentIndex < 10?" ":"") + Integer.toString(this.currentIndex + 1) + "/" + Integer.toString(this.levels.size()), this.unitWidth * 13.8F, this.unitHeight * 14.5F, this.unitWidth * 1.0F, this.unitHeight * 3.0F, this.uiRenderer.zoom);
      this.graphics2.endBatch();
      this.gl.glDisable(3042);
   }

   @Override
   public final void onDialogResult(int requestId, int value, String text) {
      // Any request other than 100 is treated as the delete dialog, and value 0 as confirmation.
      // The panel to show afterwards stays at currentIndex, moves one left when the last panel is
      // deleted, and is 0 when only one saved level existed. For example, deleting panel 3 of 4
      // targets panel 2.
      int targetIndex = 0;
      if(requestId != 100) {
         if(value == 0) {
            int index = this.currentIndex;
            if(this.levels.size() != 2) {
               if(this.levels.size() - 1 == this.currentIndex) {
                  --index;
                  targetIndex = index;
               } else {
                  targetIndex = index;
               }
            }

            SaveData level = new SaveData(((ControlPanel)this.levels.get(this.currentIndex)).levelNumber);
            // The file is deleted and the rebuild scheduled only when the file for that level
            // number exists.
            if(level.exists(this.game.getFileIO())) {
               new File(this.game.getFileIO().getExternalStoragePath(), level.fileName).delete();
               this.rebuildPending = true;
               this.pendingIndex = targetIndex;
            }
         }
      } else if(requestId == 100 && value == 0) {
         // From panel 0 the text becomes the new level's name and the level is saved.
         // levelsChanged is set even if the save failed, and the level is opened only when it got
         // a number. The list itself is rebuilt on a later resume.
         if(this.currentIndex == 0) {
            ((ControlPanel)this.levels.get(0)).label = text;
            int newLevel = this.saveNewLevel();
            this.levelsChanged = true;
            if(newLevel != -1) {
               this.owner.screenRouter.startLevel(newLevel);
            }
         } else if(text.length() > 0) {
            int index = this.currentIndex;
            SaveData level;
            if(text.length() > 0) {
               level = new SaveData(((ControlPanel)this.levels.get(index)).levelNumber);
               level.load(this.game.getFileIO());
               level.lines.set(0, Integer.toString(0) + ";" + Integer.toString(((ControlPanel)this.levels.get(index)).rows) + ";" + Integer.toString(((ControlPanel)this.levels.get(index)).columns) + ";" + text);
               level.save(this.game.getFileIO());
               ((ControlPanel)this.levels.get(index)).label = text;
            }
         }
      }

   }

   @Override
   public final void pause() {
      // Stores the current index in the static field so a later resume can restore it, and saves
      // the settings.
      savedLevel = this.currentIndex;
      GameSettings.save(this.baseGame.getFileIO());
   }

   @Override
   public final void resume() {
      // A saved index is handed to pendingIndex. render applies it only when a rebuild runs, and
      // the first resume skips that rebuild because the constructor already built the list.
      if(savedLevel != 0) {
         this.pendingIndex = savedLevel;
      }

      if(!this.firstResume) {
         this.rebuildPending = true;
      } else {
         this.firstResume = false;
      }

      // Turns blending on, disables ads, sets sound mode 1 and records a page view for this
      // screen.
      this.gl.glEnable(3042);
      this.game.setAdsEnabled(false);
      LevelData.applySoundMode(1);
      this.game.tracker.trackPageView("/form_EscolheSandBox");
   }

   @Override
   public final void onBackPressed() {
      // Resets the owner's state time and its three timestamps to now before switching back to it.
      FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
      this.owner.stateTime = 0.0F;
      this.owner.lastStepTime = System.currentTimeMillis();
      this.owner.lastAnimTime = System.currentTimeMillis();
      this.owner.simStartTime = System.currentTimeMillis();
      this.game.setScreen(this.owner);
   }
}
