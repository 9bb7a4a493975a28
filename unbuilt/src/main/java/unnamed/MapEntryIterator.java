/*
 * Flattens a multimap into key-value pairs. It walks the map's entries in list order and, for each
 * key, yields one immutable entry per value in that key's collection. The current key and value
 * iterator are shared between hasNext and next.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public final class MapEntryIterator extends BaseIterator {
    public final EntryListIterator entries;
    public Object currentKey = null;
    /**
     * Starting with the empty iterator makes the first next() pull the first map entry.
     */
    public BaseIterator currentValues = EmptyIterator.INSTANCE;

    public MapEntryIterator(MultiMapImpl multiMap) {
        super(7);
        Objects.requireNonNull(multiMap);
        this.entries = multiMap.map.entrySet().asList().listIterator(0);
    }

    @Override
    public final boolean hasNext() {
        return this.currentValues.hasNext() || this.entries.hasNext();
    }

    @Override
    public final Object next() {
        // The iterator moves to the next key only after the current values are used up. For
        // example, key a with values 1 and 2 yields (a,1) and then (a,2) before moving on.
        if (!this.currentValues.hasNext()) {
            EntryListIterator entryIterator = this.entries;
            Map.Entry entry = (Map.Entry) entryIterator.next();
            this.currentKey = entry.getKey();
            this.currentValues = ((ValueCollection) entry.getValue()).newIterator();
        }
        Object key = this.currentKey;
        // A null key fails here instead of producing an entry with a null key.
        Objects.requireNonNull(key);
        return new AbstractMap.SimpleImmutableEntry(key, this.currentValues.next());
    }
}
