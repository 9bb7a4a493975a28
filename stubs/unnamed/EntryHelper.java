// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

/** The entry strategy of a concurrent map (Guava MapMaker internals). */
public interface EntryHelper {
    HashEntry createEntry(MapSegment segment, Object key, int hash, HashEntry next);

    HashEntry copyEntry(MapSegment segment, HashEntry entry, HashEntry next);

    void setEntryValue(MapSegment segment, HashEntry entry, Object value);

    MapSegment createSegment(InternalMap map, int initialCapacity);
}
