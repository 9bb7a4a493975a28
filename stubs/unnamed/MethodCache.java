// Stand-in for the map that AndroidX navigation's NavArgsLazy keeps of fromBundle methods, under a renamed name.
package unnamed;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class MethodCache extends ArrayMap<Object, Method> {
}
