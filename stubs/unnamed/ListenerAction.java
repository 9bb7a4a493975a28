// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ListenerAction {
    public ListenerAction(int a0, ServiceFuture a1, ResultAction a2) {}
    public ListenerAction() {}
}
