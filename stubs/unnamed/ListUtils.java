// Stand-in for kotlin.collections.CollectionsKt / ArraysKt helpers under their renamed name; each hands
// on to the Kotlin standard library.
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ListUtils {

    private ListUtils() {
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static Object firstElement(List list) {
        return CollectionsKt.first(list);
    }

    public static Object lastElement(List list) {
        return CollectionsKt.last(list);
    }

    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List immutableCopy(Iterable iterable) {
        return java.util.Collections.unmodifiableList(CollectionsKt.toList(iterable));
    }

    public static Collection copyInto(Iterable iterable, Collection destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }

    public static List plus(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    public static void reverse(List list) {
        CollectionsKt.reverse(list);
    }

    public static void sortInPlace(List list) {
        CollectionsKt.sort(list);
    }

    /** joinToString(separator, prefix, postfix, limit, truncated, transform); mask 62 keeps the defaults. */
    public static String joinList(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        // The mask is ignored here, unlike Kotlin's joinToString$default, which puts the default
        // in place of every argument whose bit is set. So a separator or transform passed in is
        // used even when its bit is set.
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix,
                -1, "...", transform);
    }
}
