// Stand-in for kotlin.collections.CollectionsKt.random under another renamed name.
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * Picks one element using Random.Default.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static Object randomElement(Collection collection) {
        return CollectionsKt.random(collection, Random.Default);
    }
}
