// Stand-in for Kotlin's kotlin.text extensions and a few collection helpers (renamed library
// internal); each hands on to kotlin's StringsKt, CollectionsKt or System.arraycopy.
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The parts of text between the delimiters, e.g. "a/b/" by "/" gives "a", "b", "". */
    public static List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, Arrays.copyOf(delimiters, delimiters.length), false, 0);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** The last index of c in text; mask 6 (as the callers pass) searches the whole text. */
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** indexOf with the defaults of mask (4: ignoreCase false). */
    public static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean regionMatchesAt(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** indexOf with the defaults of mask (2: from the start, 4: ignoreCase false). */
    public static int indexOf$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** The items joined by separator; mask 62 (as the callers pass) leaves prefix and the rest out. */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, (mask & 2) != 0 || prefix == null ? "" : prefix, "", -1, "...", null);
    }

    /** ArraysKt.copyInto: source[startIndex, endIndex) to destination from destinationOffset. */
    public static void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
