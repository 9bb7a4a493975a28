/*
 * Backs a list with an Object array and a separate size, where the array may be longer than the
 * size. Mutators call ensureMutable first, then checkIndex or an inline bounds test. Every add,
 * remove or set bumps modCount. Growth goes through CapacityMath.grow into a new array, and
 * mutableCopyWithCapacity makes a mutable copy of at least the current size. EMPTY_LIST shares the
 * empty array and is created immutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoArrayList extends AbstractMutableList implements RandomAccess {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(EMPTY_ARRAY, 0, false);
    public Object[] array;
    public int size;

    public ProtoArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        array = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        if (index < 0 || index > size) {
            Checks.failOutOfBounds(IdUtils.join("Index:", index, size, ", Size:"));
            return;
        }
        // sizeBeforeAdding is the slot right after index, where the shifted tail begins. Example:
        // size 3 and index 1 moves elements 1..2 to slots 2..3.
        int sizeBeforeAdding = index + 1;
        Object[] elements = array;
        int length = elements.length;
        // With spare capacity the tail shifts in place; otherwise the head and tail are copied
        // into a larger array around the gap at index.
        if (size < length) {
            System.arraycopy(elements, index, elements, sizeBeforeAdding, size - index);
        } else {
            Object[] grown = new Object[CapacityMath.grow(length, 3, 2, 1, 10)];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(array, index, grown, sizeBeforeAdding, size - index);
            array = grown;
        }
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final boolean add(Object e) {
        ensureMutable();
        int i = size;
        Object[] elements = array;
        // A full array is replaced by a larger copy first, so the write below lands in the grown
        // array.
        if (i == elements.length) {
            array = Arrays.copyOf(elements, CapacityMath.grow(elements.length, 3, 2, 1, 10));
        }
        Object[] target = array;
        int i2 = size;
        size = i2 + 1;
        target[i2] = e;
        modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= size) {
            Checks.failOutOfBounds(IdUtils.join("Index:", i, size, ", Size:"));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        // Lists without RandomAccess go to the superclass comparison instead of indexed get calls.
        if (!(other instanceof RandomAccess)) {
            return super.equals(other);
        }
        List list = (List) other;
        int i = this.size;
        if (i != list.size()) {
            return false;
        }
        // Another ProtoArrayList is compared by reading its array directly. Because the sizes
        // already match, only the first i slots are read.
        if (other instanceof ProtoArrayList) {
            ProtoArrayList protoArrayList = (ProtoArrayList) other;
            for (int i2 = 0; i2 < i; i2++) {
                if (!array[i2].equals(protoArrayList.array[i2])) {
                    return false;
                }
            }
            return true;
        }
        for (int i3 = 0; i3 < i; i3++) {
            if (!array[i3].equals(list.get(i3))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final int hashCode() {
        int i = this.size;
        int i2 = 1;
        for (int i3 = 0; i3 < i; i3++) {
            // Uses the same 31-based fold that List.hashCode defines, starting at 1, so this
            // matches other lists holding equal elements.
            i2 = (i2 * 31) + array[i3].hashCode();
        }
        return i2;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = array;
        Object obj = elements[index];
        int i = size;
        // Removing the last element needs no shift; only the size shrinks.
        if (index < i - 1) {
            System.arraycopy(elements, index + 1, elements, index, (i - index) - 1);
        }
        size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = array;
        Object obj = elements[index];
        elements[index] = element;
        modCount++;
        return obj;
    }

    @Override
    public final int size() {
        return size;
    }
    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below the size is rejected through ArgChecker.reject. Example: size 2 and
        // capacity 5 copies into a length-5 array that keeps size 2. Capacity 0, which requires
        // size 0, reuses EMPTY_ARRAY.
        if (capacity >= size) {
            Object[] copyOf;
            if (capacity == 0) {
                copyOf = EMPTY_ARRAY;
            } else {
                copyOf = Arrays.copyOf(array, capacity);
            }
            return new ProtoArrayList(copyOf, size, true);
        }
        ArgChecker.reject();
        return null;
    }
}
