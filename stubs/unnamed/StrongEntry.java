// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

public class StrongEntry implements HashEntry {
    public final Object source;
    public final Object key;
    public final int hash;

    public StrongEntry(Object source, Object key, int hash) {
        this.source = source;
        this.key = key;
        this.hash = hash;
    }

    public Object get() {
        return key;
    }
}
