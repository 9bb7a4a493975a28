// Stand-in for a piece of Guava (Files.move) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.io.Closeable;

public final class CloseUtil {
    private CloseUtil() {
    }

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    public static void closeSuppressed(Closeable closeable, Throwable thrown) {
        try {
            closeable.close();
        } catch (Throwable t) {
            thrown.addSuppressed(t);
        }
    }
}
