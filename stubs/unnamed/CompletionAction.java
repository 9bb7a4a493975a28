// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider.
package unnamed;

public class CompletionAction {
    public CompletionAction(ServiceFuture a0, int a1) {}
    public CompletionAction() {}
}
