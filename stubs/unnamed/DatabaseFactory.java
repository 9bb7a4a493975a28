package unnamed;

import android.content.Context;

/** Stand-in for Room's Room.databaseBuilder (renamed library internal), on the RoomDatabase stand-in. */
public final class DatabaseFactory {
    public static DatabaseBuilder builder(Context context, Class klass, String name) {
        return new DatabaseBuilder(context, klass, name);
    }
}
