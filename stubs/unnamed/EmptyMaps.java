// Stand-in for a Kotlin standard library helper under a renamed name: hands on to the JDK or kotlin.collections.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    @SuppressWarnings("rawtypes")
    public static final Map EMPTY = Collections.emptyMap();

    private EmptyMaps() {
    }
}
