// Stand-in for kotlin.collections.MapsKt.mapCapacity under a renamed name: hands on to the stdlib.
package unnamed;

public final class CapacityUtils {
    private CapacityUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
