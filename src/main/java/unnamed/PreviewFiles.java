package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Where the preview image of an exported drawing is kept: the app's cache, one folder per storage location. */
public final class PreviewFiles {
    public static File getFile(Context context, StorageLocation location, String name) {
        File folder = new File(context.getCacheDir(), "previews/" + location.name().toLowerCase(Locale.ROOT));
        return new File(folder, name + ".png");
    }
}
