// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TimingHost {
    public TimingHost.Reporter reporter;
    public static class Reporter {
        public void logEvent(int a0, long a1, Object a2, Object a3, String a4) { }
        public void logDuration(int a0, long a1) { }
    }
}
