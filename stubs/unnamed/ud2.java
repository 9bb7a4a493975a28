// Stand-in for the renamed Room SQLite driver API (connection, statement, column lookup) that the Room
// query blocks of DbQuery use; it hands on to the framework android.database.sqlite classes.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class ud2 {
    public final SQLiteDatabase db;

    public ud2(SQLiteDatabase db) {
        this.db = db;
    }

    /** Prepares sql; the statement runs when it is first stepped or its columns are asked for. */
    public pe2 F(String sql) {
        return new pe2(db, sql);
    }
}
