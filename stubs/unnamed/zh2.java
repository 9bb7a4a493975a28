// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class zh2 {
    public static class F {
        public zh2 b() { return null; }
    }
    public static zh2.F f(android.content.Context a0, int a1, int a2) { return null; }
}
