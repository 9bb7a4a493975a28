// Stand-in for kotlin.jvm.internal.Intrinsics (equality, lateinit and required-value failures) under a
// renamed name: hands on to the stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringEquality {
    private StringEquality() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void missingKey(String key) {
        throw new IllegalArgumentException("Required value was null: " + key);
    }
}
