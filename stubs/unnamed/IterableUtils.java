package unnamed;

import java.util.Collection;

/** Stand-in for Kotlin's Iterable.collectionSizeOrDefault (renamed stdlib function). */
public final class IterableUtils {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
