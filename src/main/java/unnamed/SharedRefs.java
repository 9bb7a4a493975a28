/*
 * Holds two process-wide AtomicReference slots, created once when the class is initialised.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedRefs {
    public static final AtomicReference firstRef;
    public static final AtomicReference secondRef;

    static {
        firstRef = new AtomicReference();
        secondRef = new AtomicReference();
        new AtomicBoolean();
    }
}
