// Stand-in for two library internals that only library roles of merged classes use (callers: TypedWrapper, Pair3):
// a shared static value (a, read by the server-timestamp decoding) and the outlined string-building helper (build).
// The plainest form that lets its callers compile and run.
package unnamed;

public final class Interpolation {
    public static Object a;

    public static String build(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }
}
