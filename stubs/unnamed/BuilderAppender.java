// Stand-in for string-building helpers that the Kotlin compiler and R8 generate, under a renamed name.
package unnamed;

public final class BuilderAppender {

    private BuilderAppender() {
    }

    public static StringBuilder append(StringBuilder builder, Object... parts) {
        return StringConcat.appendAll(builder, parts);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        return StringConcat.appendAll(builder, parts);
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return StringConcat.appendAll(builder, parts).toString();
    }

    public static String concat(Object... parts) {
        return StringConcat.concat(parts);
    }

    /** The ordinal of an unboxed enum value, which R8 stores as ordinal + 1. */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
