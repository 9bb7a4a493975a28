package unnamed;

import kotlin.ranges.RangesKt;

/** Stand-in for Kotlin's coerceAtMost and coerceIn (renamed stdlib functions): hands on to kotlin.ranges. */
public final class Ranges {
    public static int clampInt(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    public static float clampUnit(float value) {
        return RangesKt.coerceIn(value, 0.0f, 1.0f);
    }
}
