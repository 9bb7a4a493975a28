// Stand-in for Room's StringUtil (renamed library internal): SQL text helpers.
package unnamed;

public final class SqlHelper {
    private SqlHelper() {
    }

    /** Appends count "?" placeholders separated by commas, e.g. "?,?,?" for 3. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append('?');
            if (i < count - 1) {
                builder.append(',');
            }
        }
    }
}
