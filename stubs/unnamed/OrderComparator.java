// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class OrderComparator implements java.util.Comparator {
    public OrderComparator(byte a0) {}
    public OrderComparator() {}
    @Override public int compare(Object a, Object b) { return 0; }
}
