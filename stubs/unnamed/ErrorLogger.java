// Stand-in for the error helpers of the Kotlin runtime and the libraries (Intrinsics, Preconditions) under a renamed name.
package unnamed;

/** Throws the errors that the generated and inlined code raises; each call ends the caller's path. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void nullError(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }
}
