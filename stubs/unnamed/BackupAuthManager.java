// Stand-in for Google sign-in (the account that Drive backups use), which no registry serves: signIn completes at
// once through FirebaseAuth's Google sign-in on this machine, and stays signed out when that fails.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.pellania.vectorassetcreator.MainActivity;

public class BackupAuthManager {
    public final MainActivity activity;
    public String userId, displayName, photoUri;

    public BackupAuthManager(MainActivity activity) {
        this.activity = activity;
    }

    /** The sign-in; returns at once, signed in when the Google sign-in succeeds, and then tells onSignedIn the account. */
    public Object signIn(Object onSignedIn) {
        Task<AuthUser> task = FirebaseAuth.getInstance().signInWithGoogle();
        if (task.isSuccessful()) {
            AuthUser user = task.getResult();
            userId = user.uid;
            displayName = user.displayName;
            photoUri = user.photoUrl;
            if (onSignedIn instanceof kotlin.jvm.functions.Function1) {
                ((kotlin.jvm.functions.Function1) onSignedIn).invoke(new BackupParams(null, displayName, userId));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
