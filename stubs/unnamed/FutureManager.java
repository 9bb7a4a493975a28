// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureManager {
    private FutureManager() {
    }

    public static ListenableFuture wrap(ListenableFuture future) {
        return future;
    }
}
