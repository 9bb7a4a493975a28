// Stand-in for the error helpers of the Kotlin runtime and the libraries (Intrinsics, Preconditions) under a renamed name.
package unnamed;

import android.util.Log;

/**
 * The errors raised by inlined library and generated code. Every method but logError and report
 * throws, so the caller's path ends there; those two only record the problem.
 */
public final class Errors {

    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void format(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(Object subject, String suffix, String prefix) {
        throw new IllegalStateException(prefix + subject + suffix);
    }

    public static void l(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void unreachable() {
        throw new AssertionError();
    }

    public static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void logError(String message) {
        Log.e("Errors", message);
    }

    public static void report(Throwable error) {
        error.printStackTrace();
    }
}
