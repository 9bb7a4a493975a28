// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class EntryComparator implements java.util.Comparator {
    public EntryComparator(byte a0) {}
    public EntryComparator() {}
    @Override public int compare(Object a, Object b) { return 0; }
}
