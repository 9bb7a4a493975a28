// Stand-in for an AndroidX navigation internal that only the navigation roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

import android.os.Bundle;
import java.util.ArrayList;

public final class BundleLists {
    private BundleLists() {
    }

    public static ArrayList parcelables(String key, Bundle bundle) {
        ArrayList list = bundle.getParcelableArrayList(key);
        return list != null ? list : new ArrayList();
    }
}
