// Stand-in for Google Mobile Ads SDK globals, used only by a library role of GrpcCallProvider: its executor and
// lifecycle registry. It runs nothing and registers nothing.
package unnamed;

import java.util.function.Supplier;

public class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();
    public final Supplier<Object> executor = () -> null;
    public final Lifecycle lifecycle = new Lifecycle();

    public static class Lifecycle {
        public void register(Object listener) {
        }
    }
}
