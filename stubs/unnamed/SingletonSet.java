// Stand-in for Guava's SingletonImmutableSet under a renamed name: the one-element set that
// ImmutableHashSet.construct builds.
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class SingletonSet extends ImmutableHashSet {
    public final Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public Iterator iterator() {
        return Collections.singleton(this.element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
