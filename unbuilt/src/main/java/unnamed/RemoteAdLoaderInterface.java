/*
 * Declares binder calls for driving a remote loader. It has one start method for each ad format
 * (native, app open, interstitial, banner, rewarded and custom), native and app-open signal
 * variants, and a general signal collection, plus readiness checks, an error report and three
 * helper getters. Each start call except startSignalCollection takes an ad unit id, an adapter
 * class name, a request parcel, a wrapped context or ad, a format-specific callback and load
 * options.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteAdLoaderInterface extends IInterface {
    void reportLoadError(String message);

    boolean canShowInterstitial(WrappedObject wrappedAd);

    void startNativeLoad(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, NativeCallback listener, LoadOptions options, ExtraParcel data);

    void startNativeSignal(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, NativeCallback listener, LoadOptions options, ExtraParcel data);

    void startAppOpenSignal(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, AppOpenCallback listener, LoadOptions options);

    /**
     * Interstitial loading alone passes a WrappedObject where the other loads pass a RemoteObject
     * context.
     */
    void startInterstitialLoad(String adUnitId, String adapterClassName, RequestParcel request, WrappedObject wrappedAd, InterstitialCallback listener, LoadOptions options);

    void startAppOpenLoad(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, AppOpenCallback listener, LoadOptions options);

    void startBannerLoad(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, BannerCallback listener, LoadOptions options);

    boolean isSignalReady(RemoteObject context);

    void startSignalCollection(RemoteObject context, String adapterClassName, Bundle data1, Bundle data2, ExtraParcel data3, SignalCallback listener);

    void startRewardedLoad(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, RewardedCallback listener, LoadOptions options);

    AuxiliaryHelper getThirdHelper();

    /**
     * The only call with a second listener, for custom-rendered ads.
     */
    void startCustomLoad(String adUnitId, String adapterClassName, RequestParcel request, RemoteObject wrappedContext, CustomLoadCallback listener, LoadOptions options, CustomRenderListener customRenderedAdListener);

    boolean isInterstitialReady(WrappedObject wrappedAd);

    LoaderHelper getFirstHelper();

    LoaderHelper getSecondHelper();
}
