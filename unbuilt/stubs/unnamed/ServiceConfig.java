// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceConfig {
    public java.util.concurrent.ScheduledExecutorService scheduler;
    public ServiceExecutor executor;
    public ServiceConfig.Callbacks callbacks;
    public static class Callbacks {
        public void dispatch(CompletionAction a0) { }
    }
}
