// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdExecutors {
    public static ExecutorRef DEFAULT;
    public static ExecutorRef DIRECT;
    public static TaskExecutor sharedExecutor;
    public static AdExecutors.CallbackExecutor callbackExecutor;
    public static class CallbackExecutor {
        public void execute(TrackerTask a0) { }
    }
}
