// Stand-in for Credential Manager (play-services sign-in) internals: outside code that no registry
// serves. It signs nobody in.
package unnamed;

import android.app.PendingIntent;

public class SignInResponse {
    public PendingIntent pendingIntent;
}
