// Stand-in for androidx.core's ResourcesCompat scratch value (a per-thread TypedValue) under a renamed name.
package unnamed;

import android.util.TypedValue;

public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> value = new ThreadLocal<>();

    private ThreadLocalHolder() {
    }
}
