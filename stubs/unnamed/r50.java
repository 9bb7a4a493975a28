// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class r50 {
    public r50(androidx.work.impl.WorkDatabase_Impl a0, byte a1) {}
    public r50() {}
}
