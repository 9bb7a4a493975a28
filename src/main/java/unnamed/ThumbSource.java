// The app's own folders that drawing thumbnails are kept for (only DOWNLOADS is named by the callers).
package unnamed;

import android.content.Context;
import android.os.Environment;

public enum ThumbSource {
    DOWNLOADS;
    public String directory(Context context) { return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(); }
}
