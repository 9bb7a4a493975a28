// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class BundleReader {
    public static int getInt(String a0, android.os.Bundle a1) { return 0; }
}
