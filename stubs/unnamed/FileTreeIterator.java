// Stand-in for the iterator of kotlin.io.FileTreeWalk under a renamed name: hands on to the served walk's iterator.
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class FileTreeIterator extends BaseIterator {
    public final Iterator<File> files;

    public FileTreeIterator(FileWalk walk) {
        this.files = walk.walk.iterator();
    }

    @Override
    public final boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public final Object next() {
        return files.next();
    }
}
