/*
 * Starts a subscription purchase through the activity's billing manager when an offer button is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.pellania.fragments.RemoveAdsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/** Buys the subscription offer at index: 0 monthly, 1 six months, 2 yearly. */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final RemoveAdsFragment fragment;
    public final SubscriptionProduct product;
    public final int index;

    public SubscriptionClickListener(RemoveAdsFragment fragment, SubscriptionProduct product, int index) {
        this.fragment = fragment;
        this.product = product;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        BillingManager manager = ((MainActivity) fragment.requireActivity()).billingManager;
        // Without a billing manager the tap does nothing.
        if (manager == null) {
            return;
        }
        // index must fall within product.offers, because get throws for an index out of range.
        manager.launchPurchase(product.offers.get(index).offerToken);
    }
}
