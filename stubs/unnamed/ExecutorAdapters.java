// Stand-in for a library internal of Firebase components (component factories and their container)
// under a renamed name; only library roles of merged classes use it.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapters {

    private ExecutorAdapters() {
    }

    public static Executor wrap(Executor executor) {
        return executor;
    }
}
