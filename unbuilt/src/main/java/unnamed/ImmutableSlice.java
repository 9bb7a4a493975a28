/*
 * Presents a read-only list of length elements read from a shared array with a stride of two from
 * offset, so with offset 1, index 2 reads slot 5. Indexes pass through CharSet.checkIndex against
 * length, and null slots throw NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSlice extends qe6 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableSlice(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        CharSet.checkIndex(index, this.length);
        // Elements sit in every second slot of the shared array, starting at offset.
        Object obj = this.elements[index + index + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
