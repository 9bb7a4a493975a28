/*
 * Holds the help screen's root scroll view and two child views, typed as plain objects and set
 * once by the constructor.
 */
package unnamed;

import android.widget.ScrollView;

/** Views of fr_help. */
public final class HelpBinding {
    public final Object exampleOfUse;
    public final ScrollView rootView;
    public final Object privacyPolicy;

    public HelpBinding(Object exampleOfUse, ScrollView rootView, Object privacyPolicy) {
        this.exampleOfUse = exampleOfUse;
        this.rootView = rootView;
        this.privacyPolicy = privacyPolicy;
    }
}
