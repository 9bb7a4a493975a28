package unnamed;

import java.util.Iterator;

/** Stand-in for Kotlin's IntIterator (renamed stdlib class). */
public abstract class PrimitiveIntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
