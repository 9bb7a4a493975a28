// Stand-in for kotlin.collections.CollectionsKt (MutableCollections) under a renamed name: hands on to the served
// removeAll(predicate).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MutableListHelper {
    private MutableListHelper() {
    }

    public static boolean removeAll(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
