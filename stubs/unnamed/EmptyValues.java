package unnamed;

import java.util.List;

/** Stand-in for Kotlin's EmptyList (renamed stdlib internal): hands on to kotlin.collections. */
public final class EmptyValues {
    public static final List LIST = kotlin.collections.CollectionsKt.emptyList();
}
