// Stand-in for Guava's ImmutableList under a renamed name (Guava's own cannot be extended from another
// package): a read-only list; copyOf hands the copying on to the served Guava.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class ImmutableList<T> extends AbstractList<T> {
    public static ListBuilder BUILDER;

    public static ImmutableList fromArray(Object[] elements, int length) {
        return ImmutableArrayList.asImmutableList(elements, length);
    }

    public static <T> ImmutableList<T> copyOf(Collection<? extends T> collection) {
        Object[] array = com.google.common.collect.ImmutableList.copyOf(collection).toArray();
        return fromArray(array, array.length);
    }
}
