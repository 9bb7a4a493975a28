// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class rl {
    public int d(int a0) { return 0; }
    public Object size() { return null; }
    public rl q(int a0, Object a1) { return this; }
}
