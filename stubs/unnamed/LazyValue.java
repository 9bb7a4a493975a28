// Stand-in for Kotlin's SynchronizedLazyImpl (renamed library internal): hands on to kotlin.LazyKt,
// building the value once, on first getValue, from the initializer.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValue {
    private final Lazy lazy;

    public LazyValue(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
