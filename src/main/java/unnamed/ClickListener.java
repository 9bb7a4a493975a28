/*
 * Picks its action from kind alone and casts owner to the screen type that kind expects; any other
 * kind does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pellania.fragments.MyCoinsFragment;
import com.pellania.fragments.RemoveAdsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/**
 * Click listener of the coin, remove-ads and premium screens; kind picks the action: 9 hands the
 * click to My coins, 12 restores purchases on Remove ads or opens the store's subscription page
 * on Premium user.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((MyCoinsFragment) owner).handleClick(view);
                return;
            case 12:
                // Under kind 12 the owner's type tells the two screens apart: a Remove ads
                // fragment restores purchases, and any other owner is cast to BaseFragment and
                // opens the subscriptions page.
                if (owner instanceof RemoveAdsFragment) {
                    RemoveAdsFragment fragment = (RemoveAdsFragment) owner;
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    // Without a billing manager the click is dropped before any wait indicator is
                    // shown.
                    if (activity.billingManager == null) {
                        return;
                    }
                    // The wait indicator goes up before the reload, and DispatchAction with kind
                    // 13 receives the result on the fragment.
                    activity.showPleaseWait(null);
                    activity.billingManager.reloadPurchases(new DispatchAction(fragment, 13));
                } else {
                    BaseFragment fragment = (BaseFragment) owner;
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    // The page address carries the remove-ads product id and this app's package
                    // name.
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=vac.remove.ads&package="
                            + activity.getPackageName());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                return;
            default:
        }
    }
}
