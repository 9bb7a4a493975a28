// Stand-in for kotlin.io.FilesKt under a renamed name: file name, extension and text writing.
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    public static String fileName(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }

    public static String getExtension(File file) {
        return FilesKt.getExtension(file);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
