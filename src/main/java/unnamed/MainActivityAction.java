/*
 * One Action class holds a MainActivity and a case index, and invoke runs the branch that index
 * selects. Index 0 stores the consent flag and loads the banner. Index 1 attaches a listener and
 * sends a collapsible banner request. Index 2 returns a new ActivityHelper, and any other index
 * hides the banner container. Branches that do work return Unit.
 */
package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.pellania.vectorassetcreator.MainActivity;

import java.util.UUID;

public final class MainActivityAction implements Action {
    public final int caseIndex;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.caseIndex = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.caseIndex;
        MainActivity mainActivity = this.activity;
        switch (index) {
            case 0:
                {
                    int count = MainActivity.loadingCount;
                    // A finishing activity skips both the stored flag and the banner load, but the
                    // branch still returns Unit.
                    if (!mainActivity.isFinishing()) {
                        AppUtils.putBoolean(mainActivity, "gdpr_obtained", true);
                        mainActivity.loadBanner();
                    }
                    return unit;
                }
            case 1:
                {
                    // The loading flag is cleared before the request is built, even when bannerAd
                    // is null.
                    mainActivity.isBannerLoading = false;
                    BannerView bannerView = mainActivity.bannerAd;
                    if (bannerView != null) {
                        bannerView.setAdListener(new BannerAdListener(mainActivity, 1));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("collapsible", "bottom");
                    // A fresh random UUID on each call gives every collapsible request its own id.
                    bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
                    AdRequestBuilder requestBuilder = (AdRequestBuilder) new AdRequestBuilder(1).withExtras(bundle);
                    AdRequestData request = new AdRequestData(requestBuilder);
                    // The field is read again here. If it is null, the request is built but never
                    // sent.
                    BannerView bannerView2 = mainActivity.bannerAd;
                    if (bannerView2 != null) {
                        bannerView2.loadAd(request);
                    }
                    return unit;
                }
            case 2:
                {
                    int count = MainActivity.loadingCount;
                    // Unlike the other branches, this one returns a new object rather than Unit.
                    return new ActivityHelper(mainActivity);
                }
            default:
                {
                    MainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        // The throw null makes this branch end even if the helper returns
                        // normally, so binding is non-null below.
                        StringEquality.throwUninitialized("binding");
                        throw null;
                    }
                    AppUtils.hideView((FrameLayout) binding.bannerContainer);
                    mainActivity.hideBanner();
                    return unit;
                }
        }
    }
}
