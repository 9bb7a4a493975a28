// Stand-in for Kotlin's null-check helper (renamed library internal): throws NullPointerException.
package unnamed;

public final class NullErrors {
    private NullErrors() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
