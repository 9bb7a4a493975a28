// Stand-in for the argument and state checks of Kotlin and of the libraries (renamed library
// internal): each one throws with its message; flush hands nothing on.
package unnamed;

public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalState() {
        throw new IllegalStateException();
    }

    public static void flush() {
    }
}
