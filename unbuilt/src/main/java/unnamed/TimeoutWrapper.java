/*
 * Supplies a future in one of two modes, fixed by the constructor that was used. Kind 0 returns an
 * already completed future that holds a TimedSignal built from the task, the current time and the
 * maximum execution time. Kind 1 wraps another source's future with an optional timeout and turns
 * any Throwable into a TimeoutFallback result on the default ad executor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutWrapper implements SignalSource {

    public final byte kind;
    public final Object target;
    public final long delay;
    public final Object scheduler;

    public TimeoutWrapper(SignalSource target, long delay, ScheduledExecutorService scheduler) {
        this.kind = 1;
        this.target = target;
        this.delay = delay;
        this.scheduler = scheduler;
    }

    public TimeoutWrapper(TimeSource cqeSource, SignalTask task, long maximumExecutionTimeMs) {
        this.kind = 0;
        this.target = cqeSource;
        this.scheduler = task;
        this.delay = maximumExecutionTimeMs;
    }

    @Override
    public AsyncResult getFuture() {
        return switch (kind) {
            case 0 -> {
                TimeSource clock = (TimeSource) target;
                SignalTask task = (SignalTask) scheduler;
                // getClass throws NullPointerException if no time source was given; the time
                // itself comes from System.currentTimeMillis.
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                yield FutureUtils.immediate(new TimedSignal(task, currentTimeMillis, delay));
            }
            default -> {
                final AsyncResult source = ((SignalSource) target).getFuture();
                final TimeUnit timeUnit = (Boolean) AdConfig.INSTANCE.flags.read(AdFlags.USE_MICROSECONDS) ?
                        TimeUnit.MICROSECONDS : TimeUnit.MILLISECONDS;
                final long j = delay;
                // A delay of zero or less skips the timeout and passes the source future through.
                // The ad flag decides whether the delay counts in microseconds or milliseconds.
                final AsyncResult x = (j > 0 ?
                        FutureUtils.withTimeout(source, j, timeUnit, ((ScheduledExecutorService) scheduler)) :
                        source);
                yield FutureUtils.catching(x, Throwable.class, new TimeoutFallback(this, (byte) 8), AdExecutors.DEFAULT);
            }
        };
    }

    @Override
    public int getSize() {
        return switch (kind) {
            // Kind 0 reports a fixed size of 4.
            case 0 -> 4;
            default -> ((SignalSource) target).getSize();
        };
    }

}
