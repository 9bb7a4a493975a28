// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TimingHost {
    public TimingHost.Reporter reporter;
    public static class Reporter {
        public void logEvent(int a0, long a1, Object a2, Object a3, String a4) { }
        public void logDuration(int a0, long a1) { }
    }
}
