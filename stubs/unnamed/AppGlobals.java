// Stand-in for Google Mobile Ads SDK globals, used only by a library role of GrpcCallProvider: its executor (which
// runs a task at once) and its lifecycle registry (which registers nothing).
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();
    public final Supplier<Executor> executor = () -> Runnable::run;
    public final Lifecycle lifecycle = new Lifecycle();

    public static class Lifecycle {
        public void register(Object listener) {
        }
    }
}
