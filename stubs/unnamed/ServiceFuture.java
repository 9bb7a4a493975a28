// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ServiceFuture {
    public ServiceFuture(Object a0, String a1, com.google.common.util.concurrent.ListenableFuture a2) {}
    public ServiceFuture() {}
    public void addListener(ListenerAction a0, ServiceExecutor a1) { }
}
