// Stand-in for the Kotlin standard library's range check of String.replaceRange under a renamed name.
package unnamed;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void indexOrderError(String prefix, int end, String middle, int start) {
        throw new IndexOutOfBoundsException(prefix + end + middle + start + ").");
    }
}
