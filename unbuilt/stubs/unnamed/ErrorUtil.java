// Stand-in for a library check helper under a renamed name: throws IllegalArgumentException.
package unnamed;

public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
