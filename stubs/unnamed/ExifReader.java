// Stand-in for androidx.exifinterface's ExifInterface under a renamed name: extends it.
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ExifReader extends ExifInterface {

    public ExifReader(String path) throws IOException {
        super(path);
    }

    public int getOrientation() {
        return getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL);
    }

    public int orientation() {
        return getOrientation();
    }
}
