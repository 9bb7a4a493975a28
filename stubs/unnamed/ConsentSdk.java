// Stand-in for a piece of the UMP consent SDK (user messaging platform) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ConsentSdk {
    public static Object REMOTE_ADDRESS;
    public static Object LOCAL_ADDRESS;
    public static Object SSL_SESSION;
    public static void initialize(android.app.Application a0) { }
}
