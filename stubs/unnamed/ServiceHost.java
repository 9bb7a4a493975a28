// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceHost {
    public EventLogger logger;
    public ServiceLog log;
    public static class Identity {
        public String appId() { return null; }
    }
    public static void ensureInitialized(EventLogger a0) { }
    public static void checkReady(ServiceLog a0) { }
    public ServiceHost.Identity identity() { return null; }
}
