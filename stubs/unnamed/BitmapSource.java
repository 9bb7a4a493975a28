// Stand-in for a library internal of Glide (model loaders and the bitmap pool) under a renamed name; only
// library roles of merged classes use it. The plainest form that compiles and runs.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);
}
