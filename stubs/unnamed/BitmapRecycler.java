// Stand-in for a library internal of Glide (model loaders and the bitmap pool) under a renamed name; only
// library roles of merged classes use it. The plainest form that compiles and runs.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    void putBitmap(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
