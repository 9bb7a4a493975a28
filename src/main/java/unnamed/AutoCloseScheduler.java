/*
 * A scheduled thread pool that can sit in try-with-resources, because close passes this executor
 * to ExecutorHelper.closeExecutor.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class AutoCloseScheduler extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public AutoCloseScheduler(int i, ThreadFactory threadFactory) {
        super(i, threadFactory);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        ExecutorHelper.closeExecutor(this);
    }
}
