// Stand-in for Kotlin's EnumEntries (renamed library internal): the constants of an enum as a
// read-only list, in declaration order.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class EntryList extends AbstractList implements RandomAccess {
    private final Object[] entries;

    public EntryList(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
