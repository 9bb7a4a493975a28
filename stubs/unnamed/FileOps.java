// Stand-in for Kotlin's kotlin.io file extensions (renamed library internal): copyTo, extension,
// deleteRecursively, writeText, name; the mask of defaults is ignored.
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileOps {
    private FileOps() {
    }

    public static File copyTo(File source, File target, int mask) {
        return FilesKt.copyTo(source, target, true, 8192);
    }

    public static String getExtension(File file) {
        return FilesKt.getExtension(file);
    }

    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }

    /** The name a backed-up file has on Drive: its own name. */
    public static String driveFileName(File file) {
        return file.getName();
    }
}
