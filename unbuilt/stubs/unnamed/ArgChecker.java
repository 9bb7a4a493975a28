// Stand-in for the library check helper that throws IllegalArgumentException (a renamed internal).
package unnamed;

public final class ArgChecker {
    private ArgChecker() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
