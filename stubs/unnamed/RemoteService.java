// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider, RemoteCallForwarder, TypedHolder2.
package unnamed;

public class RemoteService extends BinderProxyBase {
}
