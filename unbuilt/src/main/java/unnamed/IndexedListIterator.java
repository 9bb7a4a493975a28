/*
 * Read-only ListIterator over positions 0 to size, with cursor sitting between elements;
 * subclasses supply each element through getElement. The starting index is checked against size by
 * Checks.checkPositionIndex. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends AbstractList implements ListIterator {
    public int cursor;
    public final int size;

    public IndexedListIterator(int size, int index) {
        super((byte) 7);
        Checks.checkPositionIndex(index, size);
        this.size = size;
        this.cursor = index;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public abstract Object getElement(int index);

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    /**
     * Returns the element at cursor, then advances. For example, with size 3 and cursor 2 it
     * returns getElement(2) and leaves cursor at 3, after which hasNext is false.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return getElement(i);
        }
        ErrorUtil.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    /**
     * Moves back first, then reads, so next followed by previous returns the same element.
     */
    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getElement(i);
        }
        ErrorUtil.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
