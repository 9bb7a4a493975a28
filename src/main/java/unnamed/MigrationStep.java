package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema migration of appDb from startVersion to endVersion; kind picks the steps. Kind 0
 * (1 to 2) brings folders: a project row gets its parent folder, its ranking (above 0 for a folder)
 * and its folder level. Kind 1 (2 to 3) brings layers.
 */
public class MigrationStep {
    public final int startVersion;
    public final int endVersion;
    public final byte kind;

    public MigrationStep(int startVersion, int endVersion, byte kind) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.kind = kind;
    }

    public void migrate(SQLiteDatabase db) {
        switch (kind) {
            case 0:
                db.execSQL("ALTER TABLE `project` ADD COLUMN `parent_project_id` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `project` ADD COLUMN `ranking` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `project` ADD COLUMN `folder_level` INTEGER NOT NULL DEFAULT 0");
                break;
            case 1:
                db.execSQL("ALTER TABLE `project` ADD COLUMN `layers` TEXT NOT NULL DEFAULT ''");
                break;
            default:
                break;
        }
    }
}
