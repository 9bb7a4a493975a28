// Stand-in for Kotlin's FilesKt (renamed stdlib class): deleteRecursively, handed on to kotlin.io.
package unnamed;

import java.io.File;

public final class ki0 {
    public static boolean E(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }
}
