/*
 * Ad controller that hands all its listener sets to AdViewBase and also keeps the
 * UnmodifiableSetWrapper as adView. loadAd fetches nothing itself; it only dispatches
 * EventKeyComplete.CALLBACK through that wrapper.
 */
package unnamed;

public final class StartupAdController extends AdViewBase {
    public final UnmodifiableSetWrapper adView;

    public StartupAdController(AdClickListenerSet adClickListenerSet, AdImpressionListenerSet adImpressionListenerSet, AdClosedListenerSet adClosedListenerSet, AdOpenedListenerSet adOpenedListenerSet, AdLeftApplicationListenerSet adLeftApplicationListenerSet, AdLoadedListenerSet adLoadedListenerSet, ListenerTarget listenerTarget, AppEventListenerSet appEventListenerSet, UnmodifiableSetWrapper unmodifiableSetWrapper, AdFailedListenerSet adFailedListenerSet) {
        super(adClickListenerSet, adImpressionListenerSet, adClosedListenerSet, adOpenedListenerSet, adLeftApplicationListenerSet, adLoadedListenerSet, listenerTarget, appEventListenerSet, unmodifiableSetWrapper, adFailedListenerSet);
        // The same wrapper goes to the base constructor and is kept here so that loadAd can reach
        // it.
        this.adView = unmodifiableSetWrapper;
    }

    @Override
    public final void loadAd() {
        this.adView.dispatch(EventKeyComplete.CALLBACK);
    }
}
