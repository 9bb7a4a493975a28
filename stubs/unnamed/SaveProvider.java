// Stand-in for the AndroidX navigation SavedStateProvider lambdas of NavHostFragment that DispatchAction
// kind 9 registers: kind 3 saves the NavController's state, kind 4 the graph id (none when it is 0).
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public class SaveProvider implements SavedStateRegistry.SavedStateProvider {
    public final Object owner;
    public final int kind;

    public SaveProvider(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Bundle saveState() {
        if (kind == 3) {
            return ((NavigationController) owner).controller.saveState();
        }
        int graphId = (Integer) owner;
        if (graphId == 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("android-support-nav:fragment:graphId", graphId);
        return bundle;
    }
}
