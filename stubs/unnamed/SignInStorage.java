// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class SignInStorage {
    public java.util.concurrent.locks.ReentrantLock lock;
    public android.content.SharedPreferences preferences;
    public static SignInStorage getInstance(android.content.Context a0) { return null; }
    public void init() { }
    public String getValue(String a0) { return null; }
    public static String buildKey(String a0, String a1) { return null; }
}
