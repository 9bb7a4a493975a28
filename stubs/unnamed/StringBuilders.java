// Stand-in for the string-concatenation helpers the compilers generate, under another renamed name:
// each appends its parts in order.
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    private static StringBuilder append(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static String wrap(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    public static String concat(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    public static String concat3(Object... parts) {
        return append(new StringBuilder(), parts).toString();
    }

    public static StringBuilder append4(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder append(StringBuilder sb, Object first, Object second) {
        return sb.append(first).append(second);
    }

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        return append(sb, parts).toString();
    }

    public static String appendIntAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendStringAndBuild(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    // The Firestore role of MultiHandler reads a server-timestamp behavior's switch index here: the index given.
    public static int behaviorOrdinal(int behavior) {
        return behavior;
    }
}
