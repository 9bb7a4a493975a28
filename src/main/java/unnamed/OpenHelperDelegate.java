/*
 * The constructor hands the database's context and name, with VERSION, to SQLiteOpenHelper. That
 * class calls onCreate for a new file and onUpgrade when the stored version is lower. Upgrades
 * chain the steps found in database.migrations until newVersion is reached.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The schema of appDb (version 3, the columns that the queries of DbQuery and QueryTask read) and
 * its migrations, on android's SQLiteOpenHelper. A project row is a project or a folder (ranking
 * above 0) inside the folder parent_project_id, 0 being the root; drawing holds exported drawings.
 */
public final class OpenHelperDelegate extends SQLiteOpenHelper implements OpenHelper {
    /**
     * Raising this number makes existing files go through onUpgrade. A step must then start at
     * every version on the way, or opening fails.
     */
    public static final int VERSION = 3;

    /**
     * IF NOT EXISTS lets the statement run without error on a file that already has the table.
     */
    public static final String CREATE_PROJECT = "CREATE TABLE IF NOT EXISTS `project` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `thumb_name` TEXT, "
            + "`bg_color` INTEGER NOT NULL, `bg_image_path` TEXT, `view_port_w` INTEGER NOT NULL, "
            + "`view_port_h` INTEGER NOT NULL, `view_port_unit` INTEGER NOT NULL, `paths` TEXT, "
            + "`parent_project_id` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, "
            + "`folder_level` INTEGER NOT NULL, `date` INTEGER NOT NULL, `layers` TEXT NOT NULL)";

    public static final String CREATE_DRAWING = "CREATE TABLE IF NOT EXISTS `drawing` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `thumb_name` TEXT, "
            + "`path` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, "
            + "`type` INTEGER NOT NULL, `unit` INTEGER NOT NULL)";
    public final RoomDatabase database;

    public OpenHelperDelegate(RoomDatabase database) {
        super(database.context, database.name, null, VERSION);
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PROJECT);
        db.execSQL(CREATE_DRAWING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        while (version < newVersion) {
            MigrationStep step = null;
            // Of the steps starting at the current version, the one ending highest wins. For
            // example, from 1 to 3 with steps 1→2, 1→3 and 2→3, only 1→3 runs.
            for (Object item : database.migrations) {
                MigrationStep candidate = (MigrationStep) item;
                if (candidate.startVersion == version && candidate.endVersion > version
                        && (step == null || candidate.endVersion > step.endVersion)) {
                    step = candidate;
                }
            }
            if (step == null) {
                // When no step starts at version, opening stops here rather than using the old
                // tables with newer queries.
                throw new IllegalStateException("A migration from " + version + " to " + newVersion + " was required but not found.");
            }
            step.migrate(db);
            // Jumping to endVersion lets one step span several versions. Each chosen step ends
            // above version, so the loop always advances and terminates.
            version = step.endVersion;
        }
    }
}
