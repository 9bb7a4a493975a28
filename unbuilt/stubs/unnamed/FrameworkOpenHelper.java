// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class FrameworkOpenHelper implements OpenHelper {
    public FrameworkOpenHelper(Object a0, Object a1, Object a2, Object a3) {}
    public FrameworkOpenHelper() {}
    public android.database.sqlite.SQLiteDatabase getWritableDatabase() { return null; }
    public android.database.sqlite.SQLiteDatabase getReadableDatabase() { return null; }
    public void close() { }
}
