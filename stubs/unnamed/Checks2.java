// Stand-in for kotlin.jvm.internal.Intrinsics under a renamed name: equality helpers and the
// lateinit failure.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each method hands straight on to Kotlin's Intrinsics; areEqual, equal and e are alike.
 */
public final class Checks2 {
    private Checks2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
