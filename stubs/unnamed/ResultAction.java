// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class ResultAction {
    public ResultAction(GrpcCallProvider a0, ServiceFuture a1, int a2, boolean a3) {}
    public ResultAction() {}
}
