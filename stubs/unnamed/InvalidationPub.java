// Stand-in for Room's InvalidationTracker (renamed library internal). It keeps the tracked table names;
// nothing observes them, so it notifies no one.
package unnamed;

import java.util.Map;

public final class InvalidationPub {
    public final RoomDatabase database;
    public final Map shadowTables;
    public final Map viewTables;
    public final String[] tableNames;

    public InvalidationPub(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }
}
