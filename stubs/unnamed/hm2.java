// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class hm2 {
    public hm2(Object a0) {}
    public hm2() {}
    public Object x0() { return null; }
    public boolean z0(Object a0, Object a1) { return false; }
}
