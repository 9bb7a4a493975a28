// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.collections.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ListsKt {

    private ListsKt() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
