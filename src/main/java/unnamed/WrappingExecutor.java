/*
 * Executor that forwards tasks to the given ExecutorService; in mode 0 each task is first wrapped
 * as RunnableWrapper(1, runnable), and other modes hand it over unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappingExecutor implements Executor {
    public final int mode;
    public final Executor delegate;

    public WrappingExecutor(ExecutorService executorService, int i) {
        this.mode = i;
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // A fresh wrapper is built for every call.
                RunnableWrapper wrapped = new RunnableWrapper(1, runnable);
                this.delegate.execute(wrapped);
                return;
            default:
                this.delegate.execute(runnable);
                return;
        }
    }
}
