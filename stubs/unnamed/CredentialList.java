// Stand-in for Guava's ImmutableList (RegularImmutableList) under a renamed name: a read-only list over an array.
package unnamed;

import java.util.AbstractList;

public class CredentialList extends AbstractList<Object> {
    public static final CredentialList EMPTY = new CredentialList(new Object[0], 0);

    public final Object[] elements;
    public final int count;

    public CredentialList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
