// Stand-in for kotlin.collections.ArraysKt.joinToString under its renamed name.
package unnamed;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** joinToString(separator, prefix, ...); mask 62 keeps the remaining defaults. */
    public static String join(Object[] array, CharSequence separator, CharSequence prefix, int mask) {
        return ArraysKt.joinToString(array, separator, prefix == null ? "" : prefix, "", -1, "...", null);
    }
}
