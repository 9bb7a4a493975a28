package unnamed;

/** Stand-in for a renamed string-concatenation helper of a library (three texts). */
public final class BuilderJoins {
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
