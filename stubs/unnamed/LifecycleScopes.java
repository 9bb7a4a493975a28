// Stand-in for androidx.lifecycle's LifecycleOwnerKt.getLifecycleScope under a renamed name: hands on to it.
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public class LifecycleScopes {
    public static kotlinx.coroutines.CoroutineScope scopeOf(Object a0) {
        return LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) a0);
    }
}
