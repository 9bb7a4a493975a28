package unnamed;

import android.content.Context;

/**
 * Stand-in for a migration object handed to the database builder with a context (renamed library
 * internal). Its versions match no upgrade step, so it never runs.
 */
public final class ContextMigration extends MigrationStep {
    public final Context context;

    public ContextMigration(Context context, byte kind) {
        super(0, 0, kind);
        this.context = context;
    }
}
