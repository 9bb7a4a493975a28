// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class kh {
    public kh.KhA a;
    public static class KhA {
        public int size() { return 0; }
    }
    public String h(int a0) { return null; }
}
