// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class i14 {
    public static java.util.regex.Pattern a;
    public static void c(String a0, g14 a1) { }
    public static CharSequence a(Object a0, String a1, java.util.List a2) { return null; }
}
