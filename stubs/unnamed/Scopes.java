// Stand-in for androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope under a renamed name: hands on to it.
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class Scopes {
    private Scopes() {
    }

    public static FragmentScope scopeOf(LifecycleOwner owner) {
        return new FragmentScope(LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
