/*
 * Holds one chapter's background and foreground regions, entry list and name.
 */
package org.ixvozo;

import java.util.ArrayList;

final class LevelInfo {
   com.dordedor.games.framework.gl.TextureRegion background;
   com.dordedor.games.framework.gl.TextureRegion foreground;
   ArrayList entries;
   String name;
}
