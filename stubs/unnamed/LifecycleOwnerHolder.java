// Stand-in for AndroidX fragment's view lifecycle owner (FragmentViewLifecycleOwner, package-private there)
// under a renamed name: hands on to the lifecycle owner it wraps. A fragment base that overrides
// getViewLifecycleOwner() can return one of these (a LifecycleOwner too).
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleOwnerHolder implements LifecycleOwner {
    public final LifecycleOwner owner;
    public LifecycleStateTracker registry;

    public LifecycleOwnerHolder(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void initialize() {
        if (registry == null) {
            registry = new LifecycleStateTracker();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
