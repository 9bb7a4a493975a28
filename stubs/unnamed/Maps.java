// Stand-in for Kotlin's MapsKt.getValue (renamed library internal): the value under key, or
// NoSuchElementException when the map has none.
package unnamed;

import java.util.Map;

public final class Maps {
    private Maps() {
    }

    public static Object require(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new java.util.NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

}
