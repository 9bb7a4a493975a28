// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AdComponent {
    public AdComponent.RestrictionStateProvider restrictionStateProvider;
    public AdComponent root;
    public AdComponent.RequestCounterProvider requestCounterProvider;
    public AdComponent.SchedulerProvider schedulerProvider;
    public Object baseProvider;
    public Object configProvider;
    public Object contextProvider;
    public Object versionProvider;
    public Object lazyLoader;
    public Object executorProvider;
    public AdComponent base;
    public static class RestrictionStateProvider {
        public Object get() { return null; }
    }
    public static class RequestCounterProvider {
        public Object get() { return null; }
    }
    public static class SchedulerProvider {
        public Object get() { return null; }
    }
    public Object uiExecutor() { return null; }
}
