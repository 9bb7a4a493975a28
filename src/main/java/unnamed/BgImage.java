package unnamed;

import android.graphics.Bitmap;

/** The background image of a drawing: its file path and the decoded bitmap. */
public final class BgImage {

    public String path;
    public Bitmap bitmap;

    public BgImage(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }
}
