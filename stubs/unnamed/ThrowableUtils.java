// Stand-in for Guava internals, used only by a library role of ByteArrayHandler.
package unnamed;

public class ThrowableUtils {
    public static void addSuppressed(Throwable target, Throwable suppressed) { target.addSuppressed(suppressed); }
}
