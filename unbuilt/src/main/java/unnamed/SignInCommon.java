/*
 * Signs out for a context: the handler's stored preferences are cleared first. When no sign-in
 * session is registered, the sign-out is only reported; otherwise sign-out handling runs after the
 * first session is read.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon {

    public static final ErrorReporter LOGGER = new ErrorReporter("GoogleSignInCommon", new String[0]);

    public static void signOut(Context context) {
        MultiHandler handler = MultiHandler.from(context);
        handler.clearPreferences();
        Set set = SignInSessions.sessions;
        synchronized (set) {
        }
        Iterator iterator = set.iterator();
        if (!iterator.hasNext()) {
            SessionTrace.reportSignOut();
            return;
        }
        ((SignInSessions) iterator.next()).getClass();
        ArgChecker.handleSignOut();
    }
}
