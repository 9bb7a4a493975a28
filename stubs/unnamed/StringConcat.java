// Stand-in for string-building helpers that the Kotlin compiler and R8 generate, under a renamed name.
package unnamed;

public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendIndex(int index, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(index).toString();
    }

    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String finishBuilder(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts).toString();
    }
}
