/*
 * Read-only list over the first length slots of an array, which it uses without copying.
 * asImmutableList hands out the shared EMPTY list for length zero. arrayStart, arrayEnd and
 * backingArray expose that live range.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableListBase {

    public static final ImmutableArrayList EMPTY;
    public final transient Object[] elements;

    public final transient int length;

    public ImmutableArrayList(Object[] elements, int length) {
        super(3);
        this.elements = elements;
        this.length = length;
    }

    public static ImmutableArrayList asImmutableList(Object[] elements, int length) {
        return length == 0 ? EMPTY : new ImmutableArrayList(elements, length);
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override
    public final Object get(int i) {
        // The bound is length, not the array size: with a 10-slot array and length 3, get(3) is
        // rejected. A null slot makes requireNonNull throw.
        IndexChecks.checkIndex(i, this.length);
        Object linkedResult;
        linkedResult = this.elements[i];
        Objects.requireNonNull(linkedResult);
        return linkedResult;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }

    static {
        ImmutableArrayList empty = new ImmutableArrayList(
                new Object[0], 0);
        EMPTY = empty;
    }
}
