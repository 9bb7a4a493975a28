// Stand-in for the renamed Room database and cursor API that the query blocks of QueryTask and
// FunctionDispatcher use; it hands on to the framework android.database classes.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor2 rawQuery(String sql) {
        return new Cursor2(db.rawQuery(sql, null));
    }

    public Cursor2 query(String sql) {
        return new Cursor2(db.rawQuery(sql, null));
    }
}
