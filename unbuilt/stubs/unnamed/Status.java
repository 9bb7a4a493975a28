// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class Status {
    public static Status INTERNAL;
    public static Status UNKNOWN;
    public String b;
    public Status withDescription(String a0) { return null; }
}
