// Stand-in for gRPC and Play services client internals, used only by a library role of ExecutorProvider, GrpcCallProvider.
package unnamed;

public class ServiceExecutor implements java.util.concurrent.Executor {
    public void execute(Runnable command) { command.run(); }
}
