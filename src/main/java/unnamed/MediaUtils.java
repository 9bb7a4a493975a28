/*
 * Forwards each call unchanged to the matching ImageUtils method and returns its result, keeping
 * no state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.File;

/** The drawing-file helpers under the names the vector editor's view model uses; see ImageUtils. */
public final class MediaUtils {

    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private MediaUtils() {
    }

    public static Uri getIntentUri(Intent intent) {
        return ImageUtils.getIntentUri(intent);
    }

    public static Size readImageSize(String path) {
        return ImageUtils.readImageSize(path);
    }

    /**
     * The sample size comes first and the path second, the same order that
     * ImageUtils.decodeSampledBitmap takes.
     */
    public static Bitmap decodeSampled(int sample, String path) {
        return ImageUtils.decodeSampledBitmap(sample, path);
    }

    public static String thumbnailPath(Context context, String name) {
        return ImageUtils.getThumbnailPath(context, name);
    }

    public static File layerThumbnailDir(Context context) {
        return ImageUtils.getLayerThumbnailsDir(context);
    }
}
