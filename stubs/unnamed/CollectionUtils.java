// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.collections.
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Small collection helpers over JDK types: a non-Collection Iterable gives defaultSize, and an
 * empty list gives null from lastOrNull.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static <K, V> Map<K, V> toUnmodifiableMap(Map<K, V> map) {
        return Collections.unmodifiableMap(map);
    }

    public static <T> T lastOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static float[] toFloatArray(Collection<? extends Number> values) {
        float[] result = new float[values.size()];
        int i = 0;
        for (Number value : values) {
            result[i++] = value.floatValue();
        }
        return result;
    }
}
