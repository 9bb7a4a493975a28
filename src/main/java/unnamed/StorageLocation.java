package unnamed;

import android.content.Context;
import android.os.Environment;

import com.pellania.vectorassetcreator.R;

/**
 * A shared storage folder that exported drawings go to: the app's folder (named after the app)
 * under Pictures for images, under Download for vector files.
 */
public enum StorageLocation {
    PICTURES(Environment.DIRECTORY_PICTURES),
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS);

    public final String directoryType;

    StorageLocation(String directoryType) {
        this.directoryType = directoryType;
    }

    /** The folder's path under the shared storage root, e.g. "Pictures/<app name>". */
    public String getPath(Context context) {
        return directoryType + "/" + context.getString(R.string.app_name);
    }
}
