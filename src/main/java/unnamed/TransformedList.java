/*
 * Lazy list view: iteration goes through a TransformingListIterator over the delegate's iterator,
 * while size, emptiness and range removal act on the delegate directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {

    public final List delegate;

    public final ElementFunction transform;

    public TransformedList(List from, ElementFunction function) {
        super();
        // Only the source list is null-checked; the function is stored as given.
        from.getClass();
        this.delegate = from;

        this.transform = function;
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the delegate's subList removes those elements from the delegate itself.
        delegate.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new TransformingListIterator(this, delegate.listIterator(index), 1);
    }

    @Override
    public final int size() {
        return delegate.size();
    }
}
