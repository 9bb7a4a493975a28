/*
 * Plain concatenation helpers; the arguments join in the order given, and a null argument shows up
 * as the text null.
 */
package unnamed;

/** String joins used by the markup writers. */
public final class ConcatUtils {
    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Appends to the caller's builder, so any text it already holds leads the result, and the
     * builder keeps the added text.
     */
    public static String buildWith(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
