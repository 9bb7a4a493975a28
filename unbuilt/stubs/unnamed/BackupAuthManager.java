// Stand-in for Google sign-in (the account that Drive backups use), which no registry serves: no user is ever
// signed in, and signIn completes at once without one.
package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

public class BackupAuthManager {
    public final MainActivity activity;
    public String userId, displayName, photoUri;

    public BackupAuthManager(MainActivity activity) {
        this.activity = activity;
    }

    /** The suspending sign-in; returns at once, signed out. */
    public Object signIn(Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
