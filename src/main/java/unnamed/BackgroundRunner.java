/*
 * Runs a BackgroundTask on a background executor, but only when a feature flag allows it. All flag
 * values come from the shared FlagRegistry reader. A second flag switches from
 * BackgroundExecutors.defaultExecutor to a new thread pool sized by further flag values. The task
 * is then wrapped in a DispatchRunnable that also carries this runner and the context.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundRunner {
    public final RunnerConfig config;
    public final ExecutorProvider executorProvider;

    public BackgroundRunner(RunnerConfig config, ExecutorProvider executorProvider) {
        this.config = config;
        this.executorProvider = executorProvider;
    }

    public final void runOnBackgroundExecutor(
            Context context, BackgroundTask backgroundTask) {
        FeatureFlag enabledFlag = FeatureFlags.backgroundTaskEnabled;
        FlagRegistry registry = FlagRegistry.instance;
        FlagReader reader = registry.reader;
        Object enabled = reader.read(enabledFlag);
        FlagReader reader2 = registry.reader;
        // The cast assumes the flag yields a Boolean; when it is false, nothing is scheduled and
        // no executor is built.
        if (!((Boolean) enabled).booleanValue()) {
            return;
        }
        Executor bgExecutor = BackgroundExecutors.defaultExecutor;
        FeatureFlag customExecutorFlag = FeatureFlags.customExecutorEnabled;
        if ((Boolean) reader2.read(customExecutorFlag)) {
            int intValue = ((Integer) reader2.read(FeatureFlags.customThreadFactoryValue)).intValue();
            WorkerThreadFactory threadFactory = new WorkerThreadFactory(intValue);
            int intValue2 = ((Integer) reader2.read(FeatureFlags.customExecutorPoolSize)).intValue();
            // Core and maximum sizes are the same flag value over an unbounded queue, so the pool
            // has a fixed thread count. Example: pool size 4 runs four tasks at once and queues
            // the rest.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(intValue2, intValue2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // With core timeout allowed, idle threads end after 10 seconds, so a pool built for
            // one call does not keep its threads alive.
            pool.allowCoreThreadTimeOut(true);
            bgExecutor = pool;
        }
        bgExecutor.execute(new DispatchRunnable(23, this, context, backgroundTask));
    }
}
