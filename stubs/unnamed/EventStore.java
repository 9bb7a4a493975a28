// Stand-in for the Google datatransport (event logging) SQLite event store under a renamed name; the plainest
// form that lets its callers compile: nothing is stored.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public static void insert(SQLiteDatabase database, StoredEvent event) {
    }
}
