package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Stand-in for the renamed multidex installer that MyApp calls: hands on to androidx.multidex.MultiDex.
 */
public final class MultiDexSupport {
    /** ART (API 21 on) loads every dex file of the apk itself. */
    public static final boolean vmSupportsMultidex = Build.VERSION.SDK_INT >= 21;

    public static void install(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
    }
}
