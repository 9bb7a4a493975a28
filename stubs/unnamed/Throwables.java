// Stand-in for Guava internals, used only by a library role of MiscUtils.
package unnamed;

public class Throwables {
    public static void addSuppressed(Throwable target, Throwable suppressed) { target.addSuppressed(suppressed); }
}
