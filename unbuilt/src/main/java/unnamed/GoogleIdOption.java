/*
 * Holds a server client id and two Bundles made from it, one for the request and one for the
 * credential. Both Bundles get the same androidx credentials auto-select flag, set to true, and
 * type priority 500, and extras is the empty set.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class GoogleIdOption {
    public final Set extras;
    public final String serverClientId;
    public final Bundle requestParams;
    public final Bundle credentialParams;

    public GoogleIdOption(String str) {
        Bundle bundle = BundleUtil.createBundle(str);
        Bundle bundle2 = BundleUtil.createBundle(str);
        this.requestParams = bundle;
        this.credentialParams = bundle2;
        this.extras = EmptySet.INSTANCE;
        this.requestParams.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.credentialParams.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.requestParams.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500);
        this.credentialParams.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 500);
        this.serverClientId = str;
        // The empty check runs last; throwing null raises NullPointerException, so no object is
        // returned.
        if (str.length() <= 0) {
            Logger2.warn("serverClientId should not be empty");
            throw null;
        }
    }
}
