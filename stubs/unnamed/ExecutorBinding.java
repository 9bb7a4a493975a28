// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorBinding {
    public final Object listener;
    public final Executor executor;

    public ExecutorBinding(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
