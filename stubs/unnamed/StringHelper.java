// Stand-in for kotlin.text.StringsKt helpers and compiler-generated string building, under a renamed
// name; each hands on to the Kotlin standard library or appends its parts in order.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringHelper {
    private StringHelper() {
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static List<String> split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** lastIndexOf(sub) from the end; the mask stands for the defaulted arguments. */
    public static int lastIndexOf(int mask, String text, String sub) {
        return text.lastIndexOf(sub);
    }

    public static int indexOf(String text, String sub, int from, boolean ignoreCase) {
        return StringsKt.indexOf(text, sub, from, ignoreCase);
    }

    public static int indexOf(String text, String sub, int from, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, sub, from, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String appendNumbers(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String finish(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
