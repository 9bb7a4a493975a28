// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ReporterFactory {
    public static class ForTracking {
        public void report(String a0, Throwable a1) { }
    }
    public static class ForSampled {
        public void report(String a0, Throwable a1) { }
    }
    public static ReporterFactory.ForTracking forTracking(Object a0) { return null; }
    public static ReporterFactory.ForSampled forSampled(Object a0) { return null; }
}
