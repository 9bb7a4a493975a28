// Stand-in for a library internal that only a library role of the merged SharedUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class vs4 {
    public vs4(long[] first, long[] second, byte kind) { }
}
