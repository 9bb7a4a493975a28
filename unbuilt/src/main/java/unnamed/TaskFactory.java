/*
 * Supplies futures tied to an executor. a and b ignore their inputs and return am6.b, and zza
 * returns a future already holding TRUE. zzb and zzf each submit their own fh4 callable to the
 * executor and report the future to metrics under a separate code, and zze just calls zzf.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class TaskFactory implements cd6 {
    public final ExecutorService executor;
    public final fe6 metrics;

    public TaskFactory(ExecutorService executor, fe6 metrics) {
        this.executor = executor;
        this.metrics = metrics;
    }

    @Override
    public final z91 a(o96 input, byte[] data, byte[] extraData) {
        return am6.b;
    }

    @Override
    public final z91 b(o96 input, byte[] data) {
        return am6.b;
    }

    @Override
    public final am6 zza() {
        return f18.p(Boolean.TRUE);
    }

    @Override
    public final mm6 zzb() {
        fh4 callable = fh4.j;
        // Every call submits anew; futures are not cached between calls.
        mm6 future = f18.t(executor, callable);
        metrics.e(20311, future);
        return future;
    }

    @Override
    public final z91 zze() {
        return zzf();
    }

    @Override
    public final mm6 zzf() {
        fh4 callable = fh4.i;
        mm6 future = f18.t(executor, callable);
        metrics.e(20312, future);
        return future;
    }
}
