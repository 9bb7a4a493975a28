/*
 * Map that keeps up to 16 entries in a key-sorted array and puts any further entries in a TreeMap
 * overflow. Every key must be Comparable, and lookups try the array first and then the overflow.
 * Inserts and removals keep each array key below every overflow key: a full array evicts its
 * largest entry to the overflow, and a removal refills the array from the overflow's smallest
 * entry. Each mutator calls checkMutable first.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {

    public static final int DEFAULT_FLAGS = 0;

    public boolean immutable;
    /**
     * Holds MapEntry objects sorted by key in slots 0 to size-1. It is null until the first array
     * insert and again after clear.
     */
    public Object[] entries;
    public int size;

    /**
     * Starts as the shared empty map, which ensureOverflowMap swaps for a TreeMap;
     * descendingOverflow is that tree's reverse view.
     */
    public Map overflow;
    public Map descendingOverflow;
    public volatile EntrySetView entrySetCache;

    public SortedArrayMap() {
        Map map = Collections.emptyMap();
        this.overflow = map;
        this.descendingOverflow = map;
    }

    public final Set getOverflowEntrySet() {
        if (overflow.isEmpty()) {
            return Collections.emptySet();
        } else {
            return overflow.entrySet();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable castKey = (Comparable) key;
        return binarySearch(castKey) >= 0 || overflow.containsKey(castKey);
    }

    /**
     * Returns the key's index, or -(insertion point + 1) when the key is absent. The last entry is
     * checked first, so a key above every array key is answered at once: with 16 entries, a larger
     * key gives -17, which putInternal turns into index 16 and sends to the overflow.
     */
    public final int binarySearch(Comparable key) {
        int high = size - 1;
        if (high >= 0) {
            int cmp = key.compareTo(((MapEntry) entries[high]).key);
            if (cmp > 0) {
                return -(high + 2);
            }
            if (cmp == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(((MapEntry) entries[mid]).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final MapEntry getEntryAt(int index) {
        // Only the upper bound is checked, against size rather than the array length.
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (MapEntry) entries[index];
    }

    @Override
    public final Set entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new EntrySetView(this, (byte) 8);
        }
        return entrySetCache;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            hash += entries[i].hashCode();
        }
        // Adding the overflow map's hash keeps the total a sum over the entries on both sides.
        if (overflow.size() > 0) {
            hash += overflow.hashCode();
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        return putInternal((Comparable) key, value);
    }

    public final void checkMutable() {
        if (!immutable) {
            return;
        }
        Failures.unsupportedOperation();
    }

    @Override
    public final void clear() {
        checkMutable();
        if (size != 0) {
            entries = null;
            size = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable castKey = (Comparable) key;
        int index = binarySearch(castKey);
        if (index >= 0) {
            return removeArrayEntry(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(castKey);
    }

    public final Object putInternal(Comparable key, Object value) {
        int index;
        checkMutable();
        int i = binarySearch(key);
        if (i >= 0) {
            return ((MapEntry) entries[i]).setValue(value);
        }
        checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        index = -(i + 1);
        if (index >= 16) {
            return ensureOverflowMap().put(key, value);
        }
        // A full array evicts its largest entry before shifting. For example, with 16 entries and
        // insertion point 3, slot 15 moves to the overflow, size drops to 15, slots 3 to 14 shift
        // up by one, and the new entry fills slot 3.
        if (this.size == 16) {
            MapEntry lastEntry = (MapEntry) this.entries[15];
            this.size--;
            ensureOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] objArr = this.entries;
        int length = objArr.length;
        // Always moves 15 - index slots, which shifts everything from the insertion point to the
        // end of the 16-slot array.
        System.arraycopy(objArr, index, objArr, index + 1, (15 - index));
        this.entries[index] = new MapEntry(this, key, value);
        this.size++;
        return null;
    }

    @Override
    public final int size() {
        return size + overflow.size();
    }

    @Override
    public final Object get(Object key) {
        Comparable castKey = (Comparable) key;
        int index = binarySearch(castKey);
        if (index >= 0) {
            return ((MapEntry) entries[index]).value;
        }
        return overflow.get(castKey);
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();
        // The emptyMap placeholder is replaced only once. An existing TreeMap is kept even when it
        // is empty, so its reverse view stays valid.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) overflow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SortedArrayMap)) {
            return super.equals(o);
        }
        var other = (SortedArrayMap) o;
        int size = size();
        int otherSize = other.size();
        if (size != otherSize) {
            return false;
        }
        int selfMapSize = this.size;
        int otherMapSize = other.size;
        if (selfMapSize != otherMapSize) {
            return entrySet().equals(other.entrySet());
        }
        // With the same split on both sides, the arrays are compared slot by slot, and the
        // overflows are compared only if there are any.
        for (int i = 0; i < selfMapSize; i++) {
            if (!getEntryAt(i).equals(other.getEntryAt(i))) {
                return false;
            }
        }
        if (selfMapSize != size) {
            return overflow.equals(other.overflow);
        }
        return true;
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object[] objArr = this.entries;
        Object value = ((MapEntry) objArr[i]).value;
        System.arraycopy(objArr, (i + 1), objArr, i, ((this.size - i) - 1));
        this.size--;
        // Pulls the overflow's smallest key into the freed last slot, which keeps every array key
        // below every overflow key.
        if (!overflow.isEmpty()) {
            Iterator it = ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.size] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.size++;
            it.remove();
        }
        return value;
    }

}
