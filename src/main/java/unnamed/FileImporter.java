package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

/**
 * Copies picked documents into a folder of the app: the activity whose resolver reads them and the
 * folder they are copied to. The helpers name a copy after its source.
 */
public final class FileImporter {
    public final Activity activity;
    public final Object context;
    public final Object downloadDir;

    public FileImporter(Activity activity, File downloadDir) {
        this.activity = activity;
        this.context = activity;
        this.downloadDir = downloadDir;
    }

    /** The extension a MIME type names after its slash, without a "+suffix": "image/svg+xml" gives "svg". */
    public static String extensionFromMimeType(String mimeType) {
        int slash = mimeType.lastIndexOf('/');
        if (slash < 0 || slash == mimeType.length() - 1) {
            return null;
        }
        String subtype = mimeType.substring(slash + 1);
        int plus = subtype.indexOf('+');
        return plus > 0 ? subtype.substring(0, plus) : subtype;
    }

    /** A short key of the document's address, so copies of different documents get different names. */
    public static String uriKey(Uri uri) {
        return Integer.toHexString(uri.toString().hashCode());
    }
}
