// Stand-in for Guava's ImmutableList.asImmutableList(array, length) under a renamed name.
package unnamed;

public final class ArrayUtil {
    public static final int EMPTY_INDEX = 0;

    private ArrayUtil() {
    }

    public static CredentialList toCredentialList(Object[] elements, int count) {
        return count == 0 ? CredentialList.EMPTY : new CredentialList(elements, count);
    }
}
