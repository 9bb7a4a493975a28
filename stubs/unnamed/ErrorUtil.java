// Stand-in for a library check helper under a renamed name: throws IllegalArgumentException.
package unnamed;

import java.util.NoSuchElementException;

public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
