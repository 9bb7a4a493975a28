// Stand-in for the pair a lifecycle-bound block waits on (the lifecycle and its lowest state), as
// the AndroidX lifecycle library's whenStateAtLeast uses it.
package unnamed;

import androidx.lifecycle.Lifecycle;

public class LifecycleTarget {
    public final Lifecycle lifecycle;
    public final Lifecycle.State minState;

    public LifecycleTarget(Lifecycle lifecycle, Lifecycle.State minState) {
        this.lifecycle = lifecycle;
        this.minState = minState;
    }
}
