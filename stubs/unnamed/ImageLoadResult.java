// Stand-in for the renamed image library result that BitmapDrawableTransform builds: only its constructor is used.
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageLoadResult {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;
    public final Object extra;

    public ImageLoadResult(Drawable drawable, Uri uri, double scale, int width, int height, Object extra) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.extra = extra;
    }
}
