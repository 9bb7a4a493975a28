// Stand-in for AndroidX navigation's NavController (renamed library class); hands on to it.
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

public final class NavigationController {
    public final NavController controller;

    public NavigationController(NavController controller) {
        this.controller = controller;
    }

    /**
     * popBackStack drops saveState, which NavController uses to keep popped destinations' state.
     */
    public boolean popBackStack(int id, boolean inclusive, boolean saveState) {
        return controller.popBackStack(id, inclusive);
    }

    public boolean navigateUp() {
        return controller.navigateUp();
    }

    public void navigate(NavDirections directions) {
        controller.navigate(directions);
    }
}
