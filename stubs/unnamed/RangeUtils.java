// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.collections.
package unnamed;

public final class RangeUtils {
    /** Marks a removed slot of a sparse array. */
    public static final Object TOMBSTONE = new Object();

    private RangeUtils() {
    }

    public static int coerceAtMost(int value, int maximum) {
        return Math.min(value, maximum);
    }

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
