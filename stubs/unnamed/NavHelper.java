// Stand-in for AndroidX navigation's Navigation.findNavController under a renamed name: hands on to it.
package unnamed;

import android.app.Activity;

import androidx.navigation.Navigation;

import com.pellania.vectorassetcreator.R;

public final class NavHelper {
    public final NavState state;

    public NavHelper(NavState state) {
        this.state = state;
    }

    public static NavHelper findNavController(Activity activity) {
        return new NavHelper(new NavState(Navigation.findNavController(activity, R.id.nav_host_fragment_container)));
    }
}
