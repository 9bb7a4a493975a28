// Stand-in for a renamed settable future of Guava's internals that only a library role of the merged ZipTask class
// uses. The plainest form that lets its caller compile.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class OutputFuture {
    public abstract boolean setFuture(ListenableFuture future);
}
