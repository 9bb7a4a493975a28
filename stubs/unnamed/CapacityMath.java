// Stand-in for Guava's ImmutableCollection.Builder.expandedCapacity under a renamed name.
package unnamed;

/**
 * Grows by half plus one (4 gives 7), capped at MAX_VALUE.
 */
public final class CapacityMath {

    private CapacityMath() {
    }

    public static int grow(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
