// Stand-in for gRPC and Play services client internals, used only by a library role of ForwardingListener, GrpcCallProvider.
package unnamed;

public interface LifecycleListener {
    default void attachView(android.view.View a0) { }
}
