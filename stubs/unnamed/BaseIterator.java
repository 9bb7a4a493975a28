// Stand-in for the renamed read-only iterator base of the libraries (Kotlin's and Guava's AbstractIterator): a plain
// java.util.Iterator whose remove is unsupported. The int is the library's start state, unused here.
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator<Object> {
    public BaseIterator() {
    }

    public BaseIterator(int state) {
    }
}
