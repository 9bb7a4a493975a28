// Stand-in for Guava's ImmutableCollection under a renamed name (Guava's own cannot be extended from another
// package): the read-only collection base of the renamed Guava sets, with the members they use.
package unnamed;

import java.util.AbstractCollection;

public abstract class ImmutableCollectionBase extends AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public ImmutableList asList() {
        Object[] array = toArray();
        return ImmutableList.fromArray(array, array.length);
    }

    public boolean isPartialView() {
        return false;
    }
}
