// Stand-in for AndroidX navigation's Navigation.findNavController under a renamed name: hands on to it.
package unnamed;

import android.app.Activity;

import androidx.navigation.Navigation;

import com.pellania.vectorassetcreator.R;

public class Store {
    public NavigationController delegate;

    public static Store getNavController(Activity activity) {
        Store store = new Store();
        store.delegate = new NavigationController(Navigation.findNavController(activity, R.id.nav_host_fragment_container));
        return store;
    }

    /** The DataStore role of the merged class (InitializeAllCoroutine, DataInitializer): no stored data. */
    public final VersionCounter versions = new VersionCounter();

    public ValueBox readSnapshot(boolean shouldReadDataStore) { return new ValueBox(null); }

    public Object store(Object data, boolean shouldNotifyReadStream) { return null; }

    public VersionCounter versionTracker() { return versions; }
}
