// Stand-in for guava's immediate cancelled future (a future created already cancelled), handed on to AndroidX concurrent-futures.
package unnamed;

public class CancelledFuture extends androidx.concurrent.futures.AbstractResolvableFuture {
    public static CancelledFuture instance = new CancelledFuture();
    public CancelledFuture() { cancel(false); }
}
