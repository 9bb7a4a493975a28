// Stand-in for kotlin.collections.CollectionsKt.listOf under a renamed name: hands on to the stdlib.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListUtil {
    private ListUtil() {
    }

    public static List listOfArray(Object... items) {
        return CollectionsKt.listOf(items);
    }
}
