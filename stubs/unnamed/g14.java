// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class g14 {
    public Object c;
    public m55 a() { return null; }
}
