// Stand-in for a piece of the Kotlin standard library (String.replace) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public final class ReplaceUtils {
    private ReplaceUtils() {
    }

    public static String replace(String text, String from, String to) {
        return text.replace(from, to);
    }
}
