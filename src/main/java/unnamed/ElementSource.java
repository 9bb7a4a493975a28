package unnamed;

import java.util.Iterator;

/**
 * Source of elements that can be iterated.
 */
public interface ElementSource {

  /**
   * Iterators are raw, so callers cast the elements.
   */
  Iterator iterator();
}
