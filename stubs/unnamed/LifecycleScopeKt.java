// Stand-in for androidx.lifecycle's LifecycleOwnerKt under a renamed name: hands on to it.
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LifecycleScopeKt {

    private LifecycleScopeKt() {
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
