// Stand-in for Room's SupportSQLiteOpenHelper (renamed library internal): the handle through which a
// RoomDatabase reaches android's SQLite.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();

    SQLiteDatabase getReadableDatabase();

    void close();
}
