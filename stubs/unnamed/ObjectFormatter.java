// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class ObjectFormatter {
    public static String format(Object value) { return String.valueOf(value); }
}
