package unnamed;

import android.content.Context;

import com.pellania.db.AppDb;

/** The shared appDb. */
public final class DbProvider {
    private DbProvider() {
    }

    public static AppDb getDatabase(Context context) {
        return VectorDrawableLoader.getDatabase(context);
    }
}
