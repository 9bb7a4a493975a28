package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Room's RoomDatabase.Builder (renamed library internal): build() makes the generated
 * subclass (the class name plus "_Impl", as Room does) and binds it to its file with the migrations.
 */
public final class DatabaseBuilder {
    public final Context context;
    public final Class klass;
    public final String name;
    public final ArrayList<MigrationStep> migrations = new ArrayList<>();

    public DatabaseBuilder(Context context, Class klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    public DatabaseBuilder addMigrations(MigrationStep... steps) {
        for (MigrationStep step : steps) {
            migrations.add(step);
        }
        return this;
    }

    public RoomDatabase build() {
        try {
            RoomDatabase db = (RoomDatabase) Class.forName(klass.getName() + "_Impl").getConstructor().newInstance();
            db.init(context, name, migrations.toArray(new MigrationStep[0]));
            return db;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getName(), e);
        }
    }
}
