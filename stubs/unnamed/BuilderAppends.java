package unnamed;

/** Stand-in for a renamed string-concatenation helper of a library (text then a number). */
public final class BuilderAppends {
    public static String appendInt(StringBuilder builder, String text, int value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }
}
