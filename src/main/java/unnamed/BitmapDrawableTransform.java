/*
 * Turns a loaded Bitmap into an ImageLoadResult: apply wraps the bitmap in a BitmapDrawable backed
 * by system Resources, parses the stored url into a Uri, and attaches the aspect ratio, width and
 * height fixed at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapDrawableTransform implements BitmapTransform {
    public final int height;
    public final double aspectRatio;
    public final int width;
    public final String url;

    public BitmapDrawableTransform(String str, double d, int i, int i2) {
        this.url = str;
        this.aspectRatio = d;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object apply(Object obj) {
        // The Object argument must be a Bitmap, or this cast throws ClassCastException.
        Bitmap it = (Bitmap) obj;
        Resources system = Resources.getSystem();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(system, it);
        Uri parse = Uri.parse(this.url);
        return new ImageLoadResult(bitmapDrawable, parse, this.aspectRatio, this.width, this.height, null);
    }
}
