// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class FutureUtils {
    public static com.google.common.util.concurrent.ListenableFuture withTimeout(com.google.common.util.concurrent.ListenableFuture a0, long a1, java.util.concurrent.TimeUnit a2, java.util.concurrent.ScheduledExecutorService a3) { return null; }
    public static com.google.common.util.concurrent.ListenableFuture transform(com.google.common.util.concurrent.ListenableFuture a0, FutureTransform a1, ServiceExecutor a2) { return null; }
    public static Object getDone(com.google.common.util.concurrent.ListenableFuture a0) { return null; }
    public static com.google.common.util.concurrent.ListenableFuture immediateFuture(Object a0) { return null; }
}
