// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Logs {
    public static void warning(String a0) { }
    public static void logError(String message) { }
}
