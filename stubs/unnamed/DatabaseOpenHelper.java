// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public DatabaseOpenHelper(Context context, String name, OpenHelperHolder holder, DatabaseCallback callback) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase writableDatabase() {
        return getWritableDatabase();
    }
}
