// Stand-in for a piece of Guava (string helpers) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String append(String text, long value) {
        return text + value;
    }
}
