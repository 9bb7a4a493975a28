// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under a renamed name: hands on
// to the stdlib.
package unnamed;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
