package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

/** The folder access the user granted through the system folder picker. */
public final class FolderGrants {
    private FolderGrants() {
    }

    /** The granted tree Uri of location's folder on the primary storage, or null when there is none. */
    public static Uri findGrantedUri(Context context, StorageLocation location) {
        String wanted = "primary:" + location.getPath(context);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (permission.isReadPermission() && DocumentsContract.isTreeUri(uri)
                    && wanted.equals(DocumentsContract.getTreeDocumentId(uri))) {
                return uri;
            }
        }
        return null;
    }
}
