// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class wy3 {
    public wy3(java.util.ArrayList a0, long a1, long a2) {}
    public wy3() {}
}
