// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

public class StrongKeySegment extends MapSegment {
    public final InternalMap map;
    public final Object entrySource;

    public StrongKeySegment(InternalMap map, int initialCapacity) {
        this.map = map;
        this.entrySource = map;
    }
}
