// Stand-in for kotlin.collections.IntIterator under its renamed name: an Iterator<Integer> over ints.
package unnamed;

import java.util.Iterator;

public abstract class IntIteratorBase implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
