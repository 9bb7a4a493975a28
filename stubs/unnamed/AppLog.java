// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AppLog {
    public static int logLevel;
    public static int verbosity;
    public static int level;
    public static Object error(String a0) { return null; }
    public static void warn() { }
    public static void debug(String a0) { }
    public static void logError(String a0, android.os.RemoteException a1) { }
    public static void warn(String a0) { }
}
