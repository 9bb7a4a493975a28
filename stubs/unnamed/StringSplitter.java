// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.text.
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringSplitter {

    private StringSplitter() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Kotlin's indexOf with its default arguments (mask 6): the first index of the string, from 0. */
    public static int indexOf(int mask, CharSequence text, String value) {
        return StringsKt.indexOf(text, value, 0, false);
    }

    public static int lastIndexOf(int mask, CharSequence text, String value) {
        return StringsKt.lastIndexOf(text, value, text.length() - 1, false);
    }

    public static int indexOfChar(CharSequence text, char value, int startIndex, int mask) {
        return StringsKt.indexOf(text, value, startIndex, false);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
