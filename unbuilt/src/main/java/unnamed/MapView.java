/*
 * Set view over a MapBackingStore that shows its entries when viewType is 0 and its keys
 * otherwise. Lookup, iteration and removal first call delegateOrNull(): if that gives a Map, the
 * work goes to its entrySet() or keySet(); if not, it runs on the store's own arrays and hash
 * table. clear() and size() go to the store for both view types, so clearing either view empties
 * the whole map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
    public final MapBackingStore backingMap;
    // 0 views the entries of the backing map, any other value its keys
    public final int viewType;

    public MapView(MapBackingStore map, int i) {
        super();
        this.viewType = i;
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        switch (this.viewType) {
            case 0:
                this.backingMap.clear();
                return;
            default:
                this.backingMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean containsKey;
        int type = this.viewType;
        MapBackingStore map = this.backingMap;
        switch (type) {
            case 0:
                Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    containsKey = delegate.entrySet().contains(obj);
                } else {
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        int index = map.indexOf(entry.getKey());
                        // An entry counts only when its key is found and the value stored at that
                        // index equals its value under Objects.equals, so null matches null;
                        // anything that is not a Map.Entry is never contained.
                        if (index != -1 && Objects.equals(map.valueArray()[index], entry.getValue())) {
                            return true;
                        }
                    }
                    containsKey = false;
                }
                return containsKey;
            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int type = this.viewType;
        MapBackingStore map = this.backingMap;
        switch (type) {
            case 0:
                Map delegate = map.delegateOrNull();
                // Without a delegate the store's arrays are walked by MapIterator, given 1 for
                // entries and 0 for keys.
                return delegate != null ? delegate.entrySet().iterator() : new MapIterator(map, 1);
            default:
                Map delegate2 = map.delegateOrNull();
                return delegate2 != null ? delegate2.keySet().iterator() : new MapIterator(map, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int type = this.viewType;
        // removed starts true, so successful paths return it unchanged and only the failure paths
        // set false.
        boolean removed = true;
        MapBackingStore map = this.backingMap;
        switch (type) {
            case 0:
                Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    removed = delegate.entrySet().remove(obj);
                } else {
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        // When needsAllocArrays() reports true, the removal is skipped and false
                        // comes back.
                        if (!map.needsAllocArrays()) {
                            int mask = map.hashTableMask();
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            Object table = map.table;
                            // The hash table must exist here; requireNonNull throws
                            // NullPointerException otherwise.
                            Objects.requireNonNull(table);
                            int index = HashUtils.removeEntry(key, value, mask, table, map.entryArray(), map.keyArray(), map.valueArray());
                            // removeEntry gives -1 when no entry has both this key and this value;
                            // otherwise the returned index goes to moveLastEntry with the mask
                            // before size drops by one.
                            if (index != -1) {
                                map.moveLastEntry(index, mask);
                                map.size--;
                                // record the structural change
                                map.metadata += 32;
                                return removed;
                            }
                        }
                    }
                    removed = false;
                }
                return removed;
            default:
                Map delegate2 = map.delegateOrNull();
                if (delegate2 != null) {
                    removed = delegate2.keySet().remove(obj);
                } else if (map.removeHelper(obj) == MapBackingStore.NOT_FOUND) {
                    removed = false;
                }
                return removed;
        }
    }

    @Override
    public final int size() {
        switch (this.viewType) {
            case 0:
                return this.backingMap.size();
            default:
                return this.backingMap.size();
        }
    }
}
