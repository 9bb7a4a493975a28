// Stand-in for kotlin.math.MathKt.roundToInt under a renamed name.
package unnamed;

public final class HashingUtils {
    private HashingUtils() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
