// Stand-in for a library internal that only a library role of the merged SharedUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProviderComparator implements java.util.Comparator<Object> {
    public ProviderComparator(nh2 accessor, byte kind) { }
    @Override public int compare(Object a, Object b) { return 0; }
}
