// Stand-in for the library check helpers under a renamed name: each throws the exception its
// callers' messages describe.
package unnamed;

/**
 * Each method throws at once, with a message built from its arguments, except handleSignOut, which
 * does nothing.
 */
public final class ArgChecker {
    private ArgChecker() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWithDetail(String detail, String prefix) {
        throw new IllegalArgumentException(prefix + detail);
    }

    public static void formatError(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void indexError(String before, int first, String middle, int second) {
        throw new IndexOutOfBoundsException(before + first + middle + second + ").");
    }

    public static void reject() {
        throw new UnsupportedOperationException();
    }

    public static void handleSignOut() {
    }
}
