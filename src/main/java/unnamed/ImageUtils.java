package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Size;

import java.io.File;

/**
 * Files of the drawings: project images live in filesDir/projImages, project thumbnails in
 * projImages/thumbs, layer thumbnails in layer_thumbnails (where LayersAdapter reads them); and image decoding helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static File getBaseDir(Context context) {
        File dir = new File(context.getFilesDir(), "projImages");
        dir.mkdirs();
        return dir;
    }

    public static File getLayerThumbnailsDir(Context context) {
        File dir = new File(context.getFilesDir(), "layer_thumbnails");
        dir.mkdirs();
        return dir;
    }

    public static String getThumbnailPath(Context context, String name) {
        File dir = new File(getBaseDir(context), "thumbs");
        dir.mkdirs();
        return new File(dir, name == null ? "" : name).getAbsolutePath();
    }

    /** A new unique file name for a WebP thumbnail. */
    public static String newWebpFileName() {
        return "t" + System.currentTimeMillis() + "_" + (int) (Math.random() * 100000) + ".webp";
    }

    /** The content an intent carries: its data, or else its EXTRA_STREAM. */
    public static Uri getIntentUri(Intent intent) {
        if (intent.getData() != null) {
            return intent.getData();
        }
        Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return stream instanceof Uri ? (Uri) stream : null;
    }

    /** Size of an image file, read without decoding its pixels. */
    public static Size readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /** Decodes an image file at 1/sample of its size (sample rounded down to a power of two by the decoder). */
    public static Bitmap decodeSampledBitmap(int sample, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sample);
        return BitmapFactory.decodeFile(path, options);
    }
}
