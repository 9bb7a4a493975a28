/*
 * Reacts to event maps for an AdHost held only weakly, so the listener does not keep the host
 * alive, and events that arrive after the host is collected are ignored. Mode 0 acts only on
 * events whose eventName is "_ac"; any other mode acts on every event. Acting means destroying the
 * host's ads and, when the ccgEnabled flag reads true, hiding the banner. An interstitial is then
 * shown if the event carries a non-empty sccg.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements EventCallback {
    public final byte mode;
    public final WeakReference<AdHost> adReference;

    public WeakEventListener(AdHost ad, byte mode) {
        this.mode = mode;
        // Both branches build the same weak reference; mode only changes how events are filtered.
        switch (mode) {
            case 1 -> adReference = new WeakReference<>(ad);
            default -> adReference = new WeakReference<>(ad);
        }
    }

    @Override
    public void onEvent(Object bridge, Map event) {
        switch (mode) {
            case 0 -> {
                AdHost ad = adReference.get();
                if (ad != null) {
                    AdController c = ad.controller;
                    if ("_ac".equals(event.get("eventName"))) {
                        ad.adManager.destroyAds();
                        if ((Boolean) FlagConfig.instance.flagReader.read(AdInit.ccgEnabled)) {
                            c.hideBannerAd();
                            if (!TextUtils.isEmpty((CharSequence) event.get("sccg"))) {
                                c.showInterstitialAd();
                            }
                        }
                    }
                }
            }
            default -> {
                AdHost ad = adReference.get();
                if (ad != null) {
                    AdController c = ad.controller;
                    ad.adManager.destroyAds();
                    if ((Boolean) FlagConfig.instance.flagReader.read(AdInit.ccgEnabled)) {
                        c.hideBannerAd();
                        if (!TextUtils.isEmpty((CharSequence) event.get("sccg"))) {
                            c.showInterstitialAd();
                        }
                    }
                }
            }
        }
    }
}
