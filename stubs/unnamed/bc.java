// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class bc extends tm1 {
    public bc(android.content.res.AssetManager a0, TypedWrapper a1, byte a2) {}
    public bc(android.content.res.Resources a0, Object a1) {}
    public bc() {}
}
