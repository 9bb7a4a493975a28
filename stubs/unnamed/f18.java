// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TaskFactory.java, TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class f18 {
    public static z91 s(NullPointerException a0) { return null; }
    public static am6 p(Boolean a0) { return null; }
}
