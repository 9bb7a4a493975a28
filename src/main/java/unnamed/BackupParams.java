package unnamed;

import android.net.Uri;

/** The Google account a cloud backup goes to: photo, name and id of the signed-in user. */
public final class BackupParams {
    public final Uri photoUri;
    public final String displayName;
    public final String userId;

    public BackupParams(Uri photoUri, String displayName, String userId) {
        this.photoUri = photoUri;
        this.displayName = displayName;
        this.userId = userId;
    }
}
