// Stand-in for Kotlin's StringsKt (renamed stdlib class): the text helpers its callers use, handed on to kotlin.text.
package unnamed;

import kotlin.text.StringsKt;

public final class vn2 {
    /** contains */
    public static boolean t0(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** lastIndexOf with the default start and case (mask 6) */
    public static int B0(int mask, String text, String other) {
        return StringsKt.lastIndexOf(text, other, StringsKt.getLastIndex(text), false);
    }

    /** isBlank */
    public static boolean A0(String text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence Q0(String text) {
        return StringsKt.trim(text);
    }
}
