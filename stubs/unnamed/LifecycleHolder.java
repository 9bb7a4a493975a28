// Stand-in for the AndroidX lifecycle coroutine scope internal that gives the Lifecycle of a
// lifecycleScope: hands on to androidx.lifecycle.LifecycleCoroutineScope.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class LifecycleHolder {
    private LifecycleHolder() {
    }

    public static Lifecycle lifecycleOf(Object scope) {
        return ((LifecycleCoroutineScope) scope).getLifecycle$lifecycle_common();
    }
}
