// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ri7 {
    public static RuntimeException m(org.json.JSONException a0, String a1, String a2) { return new IllegalStateException(a1 + ": " + a2, a0); }
}
