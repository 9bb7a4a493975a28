// Stand-in for Guava's RegularImmutableSet under a renamed name: the hashed set that ImmutableHashSet.construct
// builds, iterating its distinct elements in first-seen order.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class RegularSet extends ImmutableHashSet {
    public static final ImmutableHashSet EMPTY = new RegularSet(0, 0, 0, new Object[0], new Object[0]);
    public final int hash;
    public final int mask;
    public final int length;
    public final Object[] elements;
    public final Object[] table;

    public RegularSet(int hash, int mask, int length, Object[] elements, Object[] table) {
        this.hash = hash;
        this.mask = mask;
        this.length = length;
        this.elements = elements;
        this.table = table;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.elements).subList(0, this.length).iterator();
    }

    @Override
    public int size() {
        return this.length;
    }
}
