// Stand-in for the UMP (User Messaging Platform) consent form, which no registry serves: no consent form is
// shown and no consent is recorded, so the callback (record consent, load the banner) is kept but never run.
package unnamed;

import android.app.Activity;

public final class ConsentDialog {
    public final Activity activity;
    public final Object onConsentObtained;

    public ConsentDialog(Activity activity, Object onConsentObtained) {
        this.activity = activity;
        this.onConsentObtained = onConsentObtained;
    }
}
