// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SqlProgram {
    public void bindLong(int a0, long a1) { }
    public void bindDouble(int a0, double a1) { }
    public void bindString(int a0, String a1) { }
    public void bindBlob(byte[] a0, int a1) { }
    public void bindNull(int a0) { }
}
