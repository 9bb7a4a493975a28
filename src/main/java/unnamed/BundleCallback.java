/*
 * Callback that receives a flags string, an argument Bundle and a title.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(String flags, Bundle args, String title);
}
