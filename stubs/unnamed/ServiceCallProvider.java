// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public interface ServiceCallProvider {
    default void stopBackgroundWork() { }
    default void closeResources() { }
}
