// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

public class LinkedStrongEntry extends StrongEntry {
    public final StrongEntry next;

    public LinkedStrongEntry(Object source, Object key, int hash, StrongEntry next) {
        super(source, key, hash);
        this.next = next;
    }
}
