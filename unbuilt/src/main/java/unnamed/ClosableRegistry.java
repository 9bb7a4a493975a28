/*
 * Keeps closeables both by key and in a set, each in insertion order, next to a volatile closed
 * flag and a lock object. The static helper closes a single closeable.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableRegistry
{
    public final ThreadPoolFactory lock;
    public volatile boolean closed;
    public final LinkedHashMap closeablesByKey;
    public final LinkedHashSet closeableSet;
    
    public ClosableRegistry() {
        this.lock = new ThreadPoolFactory();
        this.closeablesByKey = new LinkedHashMap();
        this.closeableSet = new LinkedHashSet();
    }
    
    public static void closeQuietly(final AutoCloseable autoCloseable) {
        // A null argument is ignored; any exception from closing is passed to
        // FragmentCallbacksHelper.throwRuntime rather than dropped.
        if (autoCloseable == null) {
            return;
        }
        try {
            IdUtils.close(autoCloseable);
        }
        catch (Exception ex) {
            FragmentCallbacksHelper.throwRuntime(ex);
        }
    }
}
