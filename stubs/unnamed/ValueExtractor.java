package unnamed;

/** Stand-in for a library's value extractor and its failure helpers (a library internal of a merged class). */
public abstract class ValueExtractor {
    public static void propagate(Throwable thrown) {
        throw new RuntimeException(thrown);
    }

    public static void throwNullElement(String message) {
        throw new NullPointerException(message);
    }
}
