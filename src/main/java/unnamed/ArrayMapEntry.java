/*
 * Exposes one slot of an ArrayMap as a Map.Entry by index. The owner keeps keys and values
 * interleaved in one array, so slot i keeps its key at 2i and its value at 2i+1. Each read checks
 * the index against the owner's current size, so an entry whose slot has been removed yields nulls
 * rather than stale data.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ArrayMapEntry implements Map.Entry {

    public final ArrayMap owner;

    public final int index;

    public ArrayMapEntry(ArrayMap arrayMap, int i) {
        this.owner = arrayMap;
        this.index = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Map.Entry can compare equal, not just ArrayMapEntry, as long as both key and value
        // match under null-aware equality.
        if (!(other instanceof Map.Entry entry)) {
            return false;
        }
        return Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public final Object getKey() {
        ArrayMap arrayMap = this.owner;
        int i = this.index;
        if (i < 0 || i >= arrayMap.size) {
            return null;
        }
        // The key sits at the even position: index 3 reads array[6].
        return arrayMap.array[i << 1];
    }

    @Override
    public final Object getValue() {
        ArrayMap arrayMap = this.owner;
        int i = this.index;
        if (i < 0 || i >= arrayMap.size) {
            return null;
        }
        // The value follows its key: index 3 reads array[7]; the sign check guards against the
        // shift overflowing for huge indexes.
        int i2 = (i << 1) + 1;
        if (i2 >= 0) {
            return arrayMap.array[i2];
        }
        return null;
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // XOR of the value and key hashes, with null counting as 0, the same formula Map.Entry
        // specifies, so equal entries from other maps hash alike.
        return (value != null ? value.hashCode() : 0) ^ (key != null ? key.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        ArrayMap arrayMap = this.owner;
        // Unlike the getters, writing to a slot outside the current size throws instead of
        // returning null.
        if (this.index < 0 || arrayMap.size <= this.index) {
            throw new IndexOutOfBoundsException();
        }
        int i = (this.index << 1) + 1;
        Object obj2 = null;
        if (i >= 0) {
            obj2 = arrayMap.array[i];
        }
        arrayMap.array[i] = obj;
        // Returns the value the slot held before the write.
        return obj2;
    }
}
