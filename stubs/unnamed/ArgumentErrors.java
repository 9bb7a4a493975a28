// Stand-in for Kotlin's argument-check helpers (renamed library internal): each throws
// IllegalArgumentException with the message.
package unnamed;

public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwInvalid(String message) {
        throw new IllegalArgumentException(message);
    }
}
