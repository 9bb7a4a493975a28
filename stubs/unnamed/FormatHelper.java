// Stand-in for the string-concatenation helpers that the Kotlin and D8 compilers generate (renamed):
// each appends its parts in order, the way the generated StringBuilder chains do.
package unnamed;

public final class FormatHelper {

    private FormatHelper() {
    }

    private static StringBuilder append(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        return append(sb, parts).toString();
    }

    public static String buildWith(StringBuilder sb, Object... parts) {
        return append(sb, parts).toString();
    }

    public static String concatToString(StringBuilder sb, Object... parts) {
        return append(sb, parts).toString();
    }

    public static void appendPair(StringBuilder sb, Object... parts) {
        append(sb, parts);
    }

    public static String concat5(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix, the number, suffix: (2, "%.", "f") gives "%.2f". */
    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String wrap(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String buildUrl(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** Moves value from the frame at origin into the frame at newOrigin, scaled by scale. */
    public static float remap(float value, float origin, float scale, float newOrigin) {
        return newOrigin + (value - origin) * scale;
    }

    /** Direction of an HTTP/2 frame in a log line. */
    public static String directionName(int direction) {
        return direction == 1 ? "INBOUND" : "OUTBOUND";
    }

    /** kotlin.collections.CollectionsKt.elementAt for a list. */
    public static Object getValue(int index, java.util.List list) {
        return list.get(index);
    }

    /** The exception a map builder throws for a duplicate entry, naming the first one. */
    public static IllegalArgumentException newException(java.util.Iterator it) {
        return new IllegalArgumentException("duplicate entry: " + it.next());
    }
}
