// Stand-in for small library utility internals under one renamed name: Guava's null-or-empty string check and
// set equals/hashCode helpers, and the Firestore client's assertion helpers (h checks, b fails).
package unnamed;

import java.util.Set;

public final class DbUtils {
    private DbUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean setEquals(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set otherSet = (Set) other;
        return set.size() == otherSet.size() && set.containsAll(otherSet);
    }

    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    public static void h(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
