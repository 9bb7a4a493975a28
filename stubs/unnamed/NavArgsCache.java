// Stand-in for AndroidX navigation's NavArgsLazy statics under a renamed name.
package unnamed;

import android.os.Bundle;

public final class NavArgsCache {
    public static final MethodCache methodMap = new MethodCache();
    public static final Class<?>[] methodSignature = {Bundle.class};

    private NavArgsCache() {
    }
}
