// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServiceLogger {
    public ServiceLogger.ErrorLog errorLog;
    public static class ErrorLog {
        public void error(String a0, Object a1, String a2, Object a3) { }
        public void report(String a0, String a1, String a2) { }
    }
}
