// Stand-in for kotlin.io.FileTreeWalk under a renamed name: wraps the served walk of start in the given direction.
// The int is the library's unlimited-depth marker, unused here.
package unnamed;

import java.io.File;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

public final class FileWalk {
    public final FileTreeWalk walk;

    public FileWalk(int flags, File start, FileWalkDirection direction) {
        this.walk = FilesKt.walk(start, direction);
    }
}
