/*
 * Keeps an atomic long that starts at -1, and resetting it replaces the value with the larger of
 * its negation and 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResettableCounter extends ResettableBase
{
    public static final int DEFAULT_VALUE;
    public final AtomicLong counter;
    
    public ResettableCounter() {
        this.counter = new AtomicLong(DEFAULT_VALUE - 1);
    }
    
    @Override
    public final void reset() {
        // For example, 7 becomes 0 and the starting -1 becomes 1; the get and set are separate
        // steps.
        this.counter.set(Math.max(-this.counter.get(), (long)ResettableCounter.DEFAULT_VALUE));
    }
    
    static {
        DEFAULT_VALUE = 0;
        new CounterInit(1);
    }
}
