// Stand-in for AndroidX navigation's NavHostFragment.findNavController (renamed library internal).
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class NavControllers {
    private NavControllers() {
    }

    public static NavigationController find(Fragment fragment) {
        return new NavigationController(NavHostFragment.findNavController(fragment));
    }
}
