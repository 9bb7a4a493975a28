// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RegularSet {
    public static ImmutableHashSet EMPTY;
    public RegularSet(int a0, int a1, int a2, Object[] a3, Object[] a4) {}
    public RegularSet() {}
}
