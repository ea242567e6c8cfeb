/*
 * Serializable holder of one list of cells, empty when created.
 */
package org.ixvozo;

import java.io.Serializable;
import java.util.ArrayList;

public final class SavedData implements Serializable {

   ArrayList cells = new ArrayList();
}
