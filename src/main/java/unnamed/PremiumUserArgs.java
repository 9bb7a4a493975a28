/*
 * Carries the premium flag between a navigation bundle and this object; fromBundle yields false
 * when the key is absent, and toBundle writes it back under the same "premium" key.
 */
package unnamed;

import android.os.Bundle;

/** Arguments of the premium-user screen: whether the user is premium. */
public final class PremiumUserArgs implements NavArguments {
    public final boolean premium;

    public PremiumUserArgs(boolean premium) {
        this.premium = premium;
    }

    public static PremiumUserArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(PremiumUserArgs.class.getClassLoader());
        return new PremiumUserArgs(bundle.containsKey("premium") && bundle.getBoolean("premium"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("premium", premium);
        return bundle;
    }
}
