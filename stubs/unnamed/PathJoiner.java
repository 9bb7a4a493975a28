// Stand-in for string-building helpers that the Kotlin compiler and R8 generate, under a renamed name.
package unnamed;

public final class PathJoiner {

    private PathJoiner() {
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String joinAll(Object... parts) {
        return StringConcat.concat(parts);
    }

    public static String concat(Object... parts) {
        return StringConcat.concat(parts);
    }

    /** The ordinal of an unboxed enum value, which R8 stores as ordinal + 1. */
    public static int toOrdinal(int value) {
        return value - 1;
    }
}
