// Stand-in for gRPC and Play services client internals, used only by a library role of GrpcCallProvider, ServiceFactory.
package unnamed;

public class ServiceConfig {
    public java.util.concurrent.ScheduledExecutorService scheduler;
    public ServiceExecutor executor;
    public ServiceConfig.Callbacks callbacks;
    public static class Callbacks {
        public void dispatch(CompletionAction a0) { }
    }
}
