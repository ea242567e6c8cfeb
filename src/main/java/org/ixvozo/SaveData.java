package org.ixvozo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder whose items list starts empty rather than null.
 */
public final class SaveData implements Serializable {

   ArrayList items = new ArrayList();
}
