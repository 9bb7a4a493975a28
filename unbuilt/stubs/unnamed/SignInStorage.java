// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SignInStorage {
    public java.util.concurrent.locks.ReentrantLock lock;
    public android.content.SharedPreferences preferences;
    public static SignInStorage getInstance(android.content.Context a0) { return null; }
    public void init() { }
    public String getValue(String a0) { return null; }
    public static String buildKey(String a0, String a1) { return null; }
}
