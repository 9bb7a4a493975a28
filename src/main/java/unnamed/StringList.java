/*
 * Mutable holder for a raw ArrayList of items plus one free text field.
 */
package unnamed;

import java.util.ArrayList;

public final class StringList {
   public final ArrayList items = new ArrayList();
   public String text;
}
