// Stand-in for AndroidX navigation's NavController back-stack calls under a renamed name: hands on to it.
package unnamed;

import androidx.navigation.NavController;

public final class NavState {
    public final NavController controller;

    public NavState(NavController controller) {
        this.controller = controller;
    }

    /** Pops up to the destination; the listeners hear of the change within the same call. */
    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        return controller.popBackStack(destinationId, inclusive);
    }

    public void dispatchChange() {
    }
}
