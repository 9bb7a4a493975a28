// Stand-in for kotlin.text.StringsKt.indexOf with its defaults, under a renamed name: hands on to the
// stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class StringSearch {
    private StringSearch() {
    }

    /** The first index of needle in text, searching from the start, case-sensitively; -1 if absent. */
    public static int indexOfDefault(int defaultsMask, CharSequence text, String needle) {
        return StringsKt.indexOf(text, needle, 0, false);
    }
}
