// Stand-in for Room's RoomDatabase (renamed library internal). It hands every query on to android's
// SQLite (android.database.sqlite) through the OpenHelper that the generated subclass creates.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class RoomDatabase {
    public Context context;
    public String name;
    public final List migrations = new ArrayList();
    public OpenHelper openHelper;
    /** Holds the connection while the database is open, as Room's connection manager does. */
    public final ConnectionManager connectionManager = new ConnectionManager();
    /** Closes the database once nothing uses it (see CloseBarrier). */
    public final CloseBarrier closeBarrier = new CloseBarrier(() -> {
        close();
        return Unit.INSTANCE;
    });
    private boolean open;

    public abstract List getAutoMigrations(LinkedHashMap specs);

    public abstract InvalidationPub getInvalidationTracker();

    public abstract OpenHelper createOpenHelper();

    public abstract Set getRequiredTypeConverters();

    public abstract LinkedHashMap getRequiredTypeConverterInstances();

    /** Binds the database to its file (name) under the app's database folder. */
    public void init(Context context, String name, MigrationStep... migrations) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.migrations.addAll(Arrays.asList(migrations));
        this.openHelper = createOpenHelper();
        this.open = true;
        DbConnection connection = new DbConnection();
        connection.open = true;
        connectionManager.connection = connection;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        synchronized (this) {
            if (open) {
                open = false;
                ((DbConnection) connectionManager.connection).open = false;
                openHelper.close();
            }
        }
    }

    /**
     * Runs block on the SQLite database and returns its result; inTransaction wraps it in one
     * transaction.
     */
    public Object perform(boolean readOnly, boolean inTransaction, Function1 block) {
        synchronized (this) {
            SQLiteDatabase db = readOnly ? openHelper.getReadableDatabase() : openHelper.getWritableDatabase();
            if (!inTransaction) {
                return block.invoke(db);
            }
            db.beginTransaction();
            try {
                Object result = block.invoke(db);
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        }
    }
}
