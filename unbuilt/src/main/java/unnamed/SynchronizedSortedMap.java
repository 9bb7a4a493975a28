/*
 * Wraps a SortedMap so that its first and last key lookups run while holding a shared Mutex.
 * headMap, subMap and tailMap wrap their views with the same lock, so views and parent synchronize
 * on one monitor. keySet returns a SynchronizedSortedSet that is built once and cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SynchronizedSortedMap extends SynchronizedMap implements SortedMap {

    //region Fields

    public final Mutex lock;

    public SortedSet keySetView;

    //endregion

    //region Constructor

    public SynchronizedSortedMap(Mutex mutex, SortedMap sortedmap) {
        super(mutex, sortedmap);
        // The lock must be non-null, because synchronizing on null throws NullPointerException.
        Objects.requireNonNull(mutex);
        lock = mutex;
    }

    //endregion

    //region Key set

    public SortedSet createKeySet() {

        return new SynchronizedSortedSet(lock, getBackingMap());
    }

    // Lazily creates and caches the key set view
    public SortedSet getCachedKeySet() {

        // After the first call, the same view is returned.
        SortedSet ret = this.keySetView;
        if (ret != null)
            return ret;
        else {
            ret = createKeySet();
            this.keySetView = ret;
            return ret;
        }
    }

    //endregion

    //region Overridden methods

    @Override
    public final Comparator comparator() {

        // Read without taking the lock.
        return getBackingMap().comparator();
    }

    //endregion

    //region Backing map

    public SortedMap getBackingMap() {

        return (SortedMap) backingMap;
    }

    //endregion

    //region Public methods

    @Override
    public final Object firstKey() {

        synchronized (lock) {
            return getBackingMap().firstKey();
        }
    }

    @Override
    public SortedMap headMap(Object obj) {

        // The view itself is created outside the lock, but it shares this map's lock for later
        // calls.
        return new SynchronizedSortedMap(lock, getBackingMap().headMap(obj));
    }

    @Override
    public Set keySet() {

        return getCachedKeySet();
    }

    @Override
    public final Object lastKey() {
        synchronized (lock) {
            return getBackingMap().lastKey();
        }
    }

    @Override
    public SortedMap subMap(Object obj, Object obj1) {
        return new SynchronizedSortedMap(lock, getBackingMap().subMap(obj, obj1));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SynchronizedSortedMap(lock, getBackingMap().tailMap(obj));
    }

    //endregion
}
