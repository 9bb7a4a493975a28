// Stand-in for kotlin.internal.ProgressionUtilKt.getProgressionLastElement under its renamed name.
package unnamed;

public final class ProgressionUtils {
    private ProgressionUtils() {
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /** The last value of start, start + step, ... that does not pass end. */
    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}
