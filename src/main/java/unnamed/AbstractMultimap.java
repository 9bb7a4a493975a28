/*
 * Base for multimaps whose equality, hash code and text form all delegate to a map view of keys to
 * value collections that subclasses build in createAsMap. getAsMap builds that view on first use
 * and caches it in the transient asMap field. containsValue scans the collections of the same
 * view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
  public transient Collection values;
  public transient Map asMap;
  public transient Set keySet;

  public AbstractMultimap() {}

  public abstract Collection createValues();

  public abstract Map createAsMap();

  /**
   * Returns true as soon as any key's collection contains the value, and false when the view has
   * no collections.
   */
  public boolean containsValue(Object value) {
    Iterator collection = ((Iterable) this.getAsMap().values()).iterator();
    do {
      if (!collection.hasNext()) {
        return false;
      }
    } while (!((Collection) collection.next()).contains(value));

    return true;
  }

  /**
   * Not synchronized, so two threads calling this at once may each build a view.
   */
  public Map getAsMap() {
    Map map = this.asMap;
    if (map == null) {
      map = this.createAsMap();
      this.asMap = map;
    }

    return map;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      // The other object only needs to be an AbstractMultimap, so two subclasses with equal map
      // views compare equal.
      return object instanceof AbstractMultimap && this.getAsMap().equals(
          ((AbstractMultimap)object).getAsMap());
    }
  }

  @Override
  public final int hashCode() {
    return this.getAsMap().hashCode();
  }

  @Override
  public final String toString() {
    return this.getAsMap().toString();
  }

  public AbstractMultimap(int i) {}
}
