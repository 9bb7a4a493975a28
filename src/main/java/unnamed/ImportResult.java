package unnamed;

/**
 * An exported drawing as the drawing screen and the share actions see it: its title, its path
 * (absolute, or relative to the app's pictures folder), its content Uri, its size, its file type
 * (0 vector XML, 1 SVG, 2 JPEG, 3 PNG) and the number of font files that came with it. As an
 * imported image it holds the decoded bitmap, its path and format; as a raster export it holds the
 * output's mime type, file name, compression and quality.
 */
public class ImportResult {
    public String title;
    public String path;
    public String uri;
    public int width;
    public int height;
    public int fileType;
    public int count;
    public android.graphics.Bitmap bitmap;
    public int format;
    public String mimeType;
    public String fileName;
    public int compress;
    public int quality;

    public ImportResult() {
    }

    public ImportResult(android.graphics.Bitmap bitmap, String path, String mimeType) {
        this.bitmap = bitmap;
        this.path = path;
        this.mimeType = mimeType;
    }

    public ImportResult(android.graphics.Bitmap bitmap, String path, int format) {
        this.bitmap = bitmap;
        this.path = path;
        this.format = format;
    }

    public String path() {
        return path;
    }

    /** The fields joined by "@%#", in the order the drawing screen reads its key_dst argument. */
    public String asString() {
        return title + "@%#" + path + "@%#" + uri + "@%#" + width + "@%#" + height + "@%#" + fileType + "@%#" + count;
    }
}
