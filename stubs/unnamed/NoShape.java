// Stand-in for Kotlin's EmptyList (renamed library internal): the shared empty list (no shape
// parsed, no file listed, no type converter needed).
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class NoShape extends AbstractList implements RandomAccess, Serializable {
    public static final NoShape INSTANCE = new NoShape();

    private NoShape() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }
}
