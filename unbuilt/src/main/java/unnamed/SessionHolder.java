/*
 * Groups a config store, a log sink and the shared DefaultScope action callback. Static instances
 * and lock fields sit alongside it.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SessionHolder {
    public static final LinkedHashSet instances = new LinkedHashSet();
    public static final Object lock = new Object();
    public final ConfigStore config;
    public final ActionCallback executor;
    public final LogSink logger;

    public SessionHolder(ConfigStore configStore, LogSink logSink) {
        // The callback is always DefaultScope.INSTANCE; callers cannot supply their own.
        DefaultScope executor = DefaultScope.INSTANCE;
        this.config = configStore;
        this.executor = executor;
        this.logger = logSink;
    }
}
