// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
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
