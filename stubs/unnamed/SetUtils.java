package unnamed;

import java.util.Set;

/** Stand-in for Kotlin's setOf (renamed stdlib function): hands on to kotlin.collections. */
public final class SetUtils {
    public static Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
