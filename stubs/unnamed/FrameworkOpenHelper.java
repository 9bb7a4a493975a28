// Stand-in for Room / SupportSQLite open-helper internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class FrameworkOpenHelper implements OpenHelper {
    public FrameworkOpenHelper(Object a0, Object a1, Object a2, Object a3) {}
    public FrameworkOpenHelper() {}
    public android.database.sqlite.SQLiteDatabase getWritableDatabase() { return null; }
    public android.database.sqlite.SQLiteDatabase getReadableDatabase() { return null; }
    public void close() { }
}
