// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class oh0 extends q00 {
    public oh0(android.content.res.AssetManager a0, String a1, byte a2) {}
    public oh0() {}
}
