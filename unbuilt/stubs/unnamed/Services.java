// Stand-in for the Firebase service entry points (FirebaseFunctions.getInstance() and the shared clock), which no
// Maven registry serves. Every callable function fails: no coins are consumed or granted through it.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Services {
    public static Services instance = new Services();
    public Object clock;

    private static final Functions FUNCTIONS = new Functions();

    public static Functions functions() { return FUNCTIONS; }

    /** Cloud Functions client: call(name, data, options) runs the named HTTPS callable function. */
    public static class Functions {
        public Task call(String name, Object data, CallOptions options) {
            return Tasks.forException(new IllegalStateException("Cloud Functions are not available in this build"));
        }
    }
}
