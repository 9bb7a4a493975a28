// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class sd0 {
    public sd0(ut0 a0, ut0 a1, ut0 a2, ut0 a3, pd0 a4, pd0 a5, MultiTypeWrapper a6) {}
    public sd0() {}
}
