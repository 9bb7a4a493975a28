// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class EventLogger {
    public EventLogger.Warning warning;
    public static class Warning {
        public Object logPair(Object a0, Object a1, String a2) { return null; }
        public Object logTriple(String a0, Object a1, Object a2, Object a3) { return null; }
    }
    public static Object safeArg(String a0) { return null; }
}
