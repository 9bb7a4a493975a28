// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ErrorReporter {
    public ErrorReporter(String a0, String[] a1) {}
    public ErrorReporter() {}
    public static void report(Exception a0) { }
    public Object reportError(int a0, int a1, Object a2) { return null; }
}
