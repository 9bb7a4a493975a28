// Stand-in for the UMP (User Messaging Platform) consent form, which no registry serves: no consent form is
// shown and no consent is recorded, so the callback (record consent, load the banner) is kept but never run.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import android.app.Activity;

public final class ConsentDialog {
    public final Activity activity;
    public final Object onConsentObtained;

    public ConsentDialog(Activity activity, Object onConsentObtained) {
        this.activity = activity;
        this.onConsentObtained = onConsentObtained;
    }

    /** The DataStore role of the merged class (ListenerBroadcastTask): its init tasks, none. */
    public List<Function1<Object, Object>> listeners;
}
