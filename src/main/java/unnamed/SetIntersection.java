/*
 * Presents the elements common to two sets as a read-only view, reading both sets by reference on
 * each call so that later changes to them show through. Every mutating method throws
 * UnsupportedOperationException. Iteration and equality walk the shared elements through an
 * IntersectionIterator over both sets, and minSize recurses into nested intersections to bound
 * their size cheaply.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SetIntersection extends AbstractSet {
  public final Set first;
  public final Set second;

  public SetIntersection(Set set, Set set2) {
    first = set;
    second = set2;
  }

  @Override
  public final boolean add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  /**
   * Gives an upper bound on size() without scanning, taking the smaller component size; for
   * {1,2,3} and {2,3,4} it gives 3, while size() is 2.
   */
  public final int minSize() {
    Set set = first;
    int min = set instanceof SetIntersection ? ((SetIntersection) set).minSize() : set.size();
    Set set2 = second;
    return Math.min(min, set2 instanceof SetIntersection ? ((SetIntersection) set2).minSize() : set2.size());
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean contains(Object obj) {
    return first.contains(obj) && second.contains(obj);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    return first.containsAll(collection) && second.containsAll(collection);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof Set) {
      Set set = (Set) obj;
      boolean instanceof1 = set instanceof SetIntersection;
      // For another intersection its minSize bound stands in for its size, and size2 becomes 0, so
      // the next size check never rejects it.
      int size = instanceof1 ? ((SetIntersection) set).minSize() : set.size();
      if (size >= 0) {
        int size2 = instanceof1 ? 0 : set.size();
        // A plain set larger than this view's minSize cannot equal it, since the intersection
        // never holds more than minSize elements.
        if (minSize() >= size2) {
          int i = 0;
          Iterator iterator = new IntersectionIterator(this, first, second);
          while (iterator.hasNext()) {
            Object next = iterator.next();
            try {
              if (!set.contains(next)) {
                return false;
              }
              i++;
            } catch (NullPointerException | ClassCastException unused) {
              return false;
            }
          }
          if (i == size) {
            return true;
          }
          if (i >= size2) {
            // Equal only if the other set holds no more elements than were matched
            int i2 = 0;
            Iterator it = set.iterator();
            while (it.hasNext()) {
              it.next();
              i2++;
              if (i2 > i) {
                return false;
              }
            }
            return true;
          }
        }
      }
      return false;
    }
    return false;
  }

  @Override
  public final boolean isEmpty() {
    // The view is empty exactly when the two sets share no element.
    return Collections.disjoint(second, first);
  }

  @Override
  public final Iterator iterator() {
    return new IntersectionIterator(this, first, second);
  }

  @Override
  public final boolean remove(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean retainAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final int size() {
    // Counts by scanning first and probing second, so the cost grows with the size of first.
    int i = 0;
    for (Object obj : first) {
      if (second.contains(obj)) {
        i++;
      }
    }
    return i;
  }
}
