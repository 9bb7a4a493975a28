package unnamed;

/** Stand-in for a library's throw helpers (a library internal of a merged class). */
public final class FailFast {
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
