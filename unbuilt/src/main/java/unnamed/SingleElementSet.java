/*
 * An immutable set that holds exactly one element. Its size is always 1, and membership, hashing,
 * iteration and copying all work from that single element.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementSet extends BaseImmutableSet {

    public final transient Object element;

    public SingleElementSet(Object element) {
        super(3);
        this.element = element;
    }

    @Override
    public final boolean contains(Object object) {
        Object value = this.element;

        // Calls equals on the stored element, so a null element throws NullPointerException.
        if (!value.equals(object)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int copyInto(Object[] dest) {
        // Writes only to index 0, so dest needs at least one slot. The returned count is always 1.
        dest[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        // Returns the element's own hash code, so a null element throws here.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleItemIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // Renders the element in brackets, for example [a].
        return StringBuilders.concat("[", this.element.toString(), "]");
    }
}
