// Stand-in for Kotlin's Intrinsics checks and the like checks of other libraries (renamed library
// internal): equality, the null/state/argument/index checks that throw, a warning log and a case
// fold.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void notNull(Object value) {
        checkNotNull(value);
    }

    public static void notNull(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void failMissing(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void failWithValue(int value, int unused, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void indexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws the message when condition is false. */
    public static void D(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Logs the message; the caller carries on. */
    public static void warn(String message) {
        android.util.Log.w("Checks", message);
    }

    /** The next code point in the case-folding orbit of c (c itself when it has no other case). */
    public static int v(int c) {
        int lower = Character.toLowerCase(c);
        return lower != c ? lower : Character.toUpperCase(c);
    }
}
