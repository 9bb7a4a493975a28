/*
 * Holds the root layout and two views of the premium user screen; btnManage and privacyTerms are
 * typed as Object, so callers must cast them.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fr_premium_user. */
public final class PremiumUserBinding {
    public final ConstraintLayout rootView;
    public final Object btnManage;
    public final Object privacyTerms;

    public PremiumUserBinding(ConstraintLayout rootView, Object btnManage, Object privacyTerms) {
        this.rootView = rootView;
        this.btnManage = btnManage;
        this.privacyTerms = privacyTerms;
    }
}
