package unnamed;

import android.content.Context;

import com.pellania.db.AppDb;

/**
 * The shared appDb. get() stands for a library internal of the merged class (the lookup of the
 * Conscrypt security provider by the crypto code); there is none here, so it answers null and the
 * callers take their fallback.
 */
public final class DbProvider {
    private DbProvider() {
    }

    public static AppDb getDatabase(Context context) {
        return VectorDrawableLoader.getDatabase(context);
    }

    public static java.security.Provider get() {
        return null;
    }
}
