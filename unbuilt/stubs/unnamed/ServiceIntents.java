// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceIntents {
    public static android.content.Intent create(android.content.Context a0, String a1, ForegroundInfo a2) { return null; }
}
