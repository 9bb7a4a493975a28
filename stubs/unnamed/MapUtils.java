// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.collections.
package unnamed;

public final class MapUtils {

    private MapUtils() {
    }

    /** The table size that holds the given number of entries without a rehash. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
