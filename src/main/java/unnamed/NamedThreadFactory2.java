/*
 * Thread factory that lets a delegate create each thread, then renames it from a format string and
 * a counter and optionally sets its daemon flag.
 */
package unnamed;

import java.lang.Runnable;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong threadCounter;
    public final Boolean daemon;

    public NamedThreadFactory2(ThreadFactory delegate, String nameFormat, AtomicLong threadCounter, Boolean daemon) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.threadCounter = threadCounter;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread newThread = this.delegate.newThread(r);
        // A null thread from the delegate throws NullPointerException before any naming.
        Objects.requireNonNull(newThread);
        AtomicLong counter = this.threadCounter;
        Objects.requireNonNull(counter);
        // Each call takes the next counter value, so "worker-%d" starting at 0 gives worker-0,
        // then worker-1; Locale.ROOT keeps the digits locale-independent, and a counter shared
        // between factories keeps numbers unique across them.
        newThread.setName(String.format(Locale.ROOT, this.nameFormat, new Object[]{Long.valueOf(counter.getAndIncrement())}));
        Boolean daemon = this.daemon;
        // A null daemon leaves the delegate's daemon setting in place.
        if (daemon != null) {
            newThread.setDaemon(daemon.booleanValue());
        }
        return newThread;
    }
}
