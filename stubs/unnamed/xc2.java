// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class xc2 {
    public xc2(int a0, int a1, int a2, boolean a3, boolean a4) {}
    public xc2() {}
}
