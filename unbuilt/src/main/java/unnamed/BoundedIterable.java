/*
 * Wraps a source together with a non-negative count. skip adds to the count instead of stacking
 * wrappers: count 5 skipped by 3 becomes one wrapper over the same source with count 8. If the sum
 * overflows negative, it wraps this instance instead.
 */
package unnamed;

import java.util.Iterator;

public final class BoundedIterable implements ElementSource, Countable {

    public final ElementSource source;
    public final int count;

    public BoundedIterable(ElementSource iterableSource, int count) {
        iterableSource.getClass();
        this.source = iterableSource;
        this.count = count;
        if (count < 0) {
            Checks.failWithValue(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final ElementSource skip(int n) {
        return count + n < 0 ? new BoundedIterable(this, n) : new BoundedIterable(source, count + n);
    }

    @Override
    public final Iterator iterator() {
        return new BoundedIterator(this);
    }
}
