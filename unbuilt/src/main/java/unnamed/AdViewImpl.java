/*
 * Banner ad controller that keeps requested size, options and ad version in a RequestSettings
 * object shared with its BannerAdLoader, and delegates to the current BannerAdRenderer once
 * adRenderer is non-null. loadAd refreshes the request size from adSize, then loadAdInternal
 * checks for an app ID and hands the request to the loader. Size, version, load, response and
 * lifecycle methods synchronize on this object; listeners are kept in ListenerHolder or the
 * loader's full-screen holder. Main-thread checks are conditional: isReadyForLoad gates listener
 * and option setters, getAdFrame and loads, while destroy, pause and resume use their own flag and
 * version gates.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

public final class AdViewImpl extends AdManagerBase {
    public final ListenerHolder adListenerHolder;
    public final String adUnitId;
    public final Context context;
    /**
     * Same object as adConfig.settings, so sizes, options and versions written here are the ones
     * the loader holds.
     */
    public final RequestSettings videoHolder;
    public AdSizeInfo adSize;
    /**
     * While this is null, getters fall back to settings or return null, and lifecycle calls
     * dispatch nothing.
     */
    public BannerAdRenderer adRenderer;
    public final BannerAdLoader adConfig;
    public final EventReporter storageHandler;
    public final VersionInfo versionInfo;

    @Override
    public final synchronized AdSizeInfo getAdSize() {
        ArgumentChecker.checkMainThread("getAdSize must be called on the main UI thread.");
        final BannerAdRenderer adRenderer = this.adRenderer;

        // With a renderer, its size is converted through a one-element list; before that, the size
        // last requested is returned.
        if (adRenderer != null) {
            return CoroutineContextUtils.toAdSize(this.context,
                    Collections.singletonList(adRenderer.getSize()));
        }
        return this.videoHolder.requestedSize;
    }

    @Override
    public final void setOnCustomRenderedAdLoadedListener(final CustomRenderedListener listener) {
        synchronized (this) {
            ArgumentChecker.checkMainThread("setOnCustomRenderedAdLoadedListener must be called on the main UI thread.");
            this.adConfig.customRenderedListener = listener;
        }
    }

    @Override
    public final synchronized String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final synchronized void setAdSize(final AdSizeInfo size) {
        ArgumentChecker.checkMainThread("setAdSize must be called on the main UI thread.");
        // The size is always stored for the next load; it reaches the live ad only when renderer,
        // container and web view all exist, otherwise the method returns after storing it.
        this.videoHolder.requestedSize = size;
        this.adSize = size;
        final BannerAdRenderer adRenderer = this.adRenderer;

        if (adRenderer == null) {
            return;
        }
        final View container = this.adConfig.container;
        if (container == null) {
            return;
        }
        final AdWebView webView = adRenderer.webView;
        if (webView == null) {
            return;
        }
        webView.applyAdSize(AdSizeConverter.convert(size));
        // Minimum width and height make the container reserve the new size, and currentSize keeps
        // the renderer in step with what was applied.
        container.setMinimumHeight(size.height);
        container.setMinimumWidth(size.width);
        adRenderer.currentSize = size;
    }

    public final synchronized void updateRequestSize(final AdSizeInfo adSize) {
        this.videoHolder.requestedSize = adSize;
        // The flag is copied from the adSize field, not the argument; loadAd passes that field, so
        // both agree, and a null field throws NullPointerException here.
        this.videoHolder.sizeFlag = this.adSize.flag;
    }

    @Override
    public final String getMediationAdapterClassName() {
        synchronized (this) {
            final AdRenderer adRenderer = this.adRenderer;

            // Without a renderer there is no response, so null is returned.
            if (adRenderer == null) {
                return null;
            }
            final ResponseInfoData f = adRenderer.responseInfo;

            return f.id;
        }
    }

    @Override
    public final boolean isLoading() {
        synchronized (this) {
            final AdRenderer adRenderer = this.adRenderer;
            // Only the renderer's config flag counts; without a renderer the ad is never reported
            // as loading.
            if (adRenderer != null && adRenderer.config.loading) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized boolean isLoaded() {
        // Answered by the loader, so it does not depend on whether a renderer exists.
        return this.adConfig.hasAd();
    }

    @Override
    public final synchronized boolean loadAd(final AdRequestInfo request) {
        // Refreshing the request size from the stored adSize before each load sends any size set
        // since the last request.
        this.updateRequestSize(this.adSize);
        return this.loadAdInternal(request);
    }

    @Override
    public final synchronized void setVideoOptions(final VideoOptionsInfo options) {
        // The thread check runs only when isReadyForLoad is true; the options are stored either
        // way.
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setVideoOptions must be called on the main UI thread.");
        }
        this.videoHolder.videoOptions = options;
    }

    @Override
    public final void setAppEventListener(final AppEventHandler listener) {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setAppEventListener must be called on the main UI thread.");
        }
        this.adListenerHolder.updateAppEventListener(listener);
    }

    @Override
    public final AppEventHandler getAppEventListener() {
        final ListenerHolder adListenerHolder = this.adListenerHolder;
        // Reads under the holder's lock rather than this object's.
        synchronized (adListenerHolder) {
            return (AppEventHandler) adListenerHolder.appEventListener.get();
        }
    }

    @Override
    public final synchronized void recordManualImpression() {
        ArgumentChecker.checkMainThread("recordManualImpression must be called on the main UI thread.");
        final BannerAdRenderer adRenderer = this.adRenderer;
        if (adRenderer != null) {
            adRenderer.trackImpression();
        }
    }

    @Override
    public final synchronized void setManualImpressionsEnabled(final boolean enabled) {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setManualImpressionsEnabled must be called from the main thread.");
        }
        this.videoHolder.manualImpressions = enabled;
    }

    /**
     * This override and several below have empty bodies and ignore their arguments.
     */
    @Override
    public final void setVideoListener(final VideoListener listener) {
    }

    @Override
    public final void setAdListener(final AdEventListener listener) {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setAdListener must be called on the main UI thread.");
        }
        this.adListenerHolder.adListener.set(listener);
    }

    @Override
    public final AdEventListener getAdListener() {
        return this.adListenerHolder.currentAdListener();
    }

    @Override
    public final void setRewardedListener(final RewardedListener listener) {
    }

    @Override
    public final void setAppEventCallback(final AppEventCallback callback) {
    }

    @Override
    public final synchronized VideoControl getVideoController() {
        ArgumentChecker.checkMainThread("getVideoController must be called from the main thread.");
        final BannerAdRenderer adRenderer = this.adRenderer;
        VideoControl videoControl = null;
        if (adRenderer != null) {
            try {
                videoControl = adRenderer.videoSource.getVideoControl();
            }
            catch (final RendererException ex) {
                // no controller is available; null is returned
            }
            return videoControl;
        }
        return null;
    }

    @Override
    public final String getResponseId() {
        synchronized (this) {
            final AdRenderer adRenderer = this.adRenderer;
            if (adRenderer == null) {
                return null;
            }
            final ResponseInfoData f = adRenderer.responseInfo;

            return f.id;
        }
    }

    @Override
    public final ResponseInfoData getResponseInfo() {
        synchronized (this) {
            // Response info is returned only when the responseInfoEnabled flag is on and a
            // renderer exists; otherwise null.
            if ((Boolean) FlagRegistry.instance.store.get(FlagKeys.responseInfoEnabled)) {
                final AdRenderer adRenderer = this.adRenderer;
                if (adRenderer != null) {
                    return adRenderer.responseInfo;
                }
            }
            return null;
        }
    }

    @Override
    public final Bundle getAdMetadata() {
        ArgumentChecker.checkMainThread("getAdMetadata must be called on the main UI thread.");
        return new Bundle();
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final synchronized void destroy() {
        // The thread check is skipped only when the rollout flag is on, the enabled flag is on and
        // versionInfo.version is at or above lifecycleThreadCheckVersion; every other path
        // enforces it. With both flags on and a threshold of 10, version 9 is checked and version
        // 10 is not.
        if ((Boolean) RolloutFlags.destroyThreadCheck.value()) {
            final FlagKey checkFlag = FlagKeys.destroyThreadCheckEnabled;
            final FlagRegistry registry = FlagRegistry.instance;
            if ((boolean) (Boolean) registry.store.get(checkFlag)) {
                if (this.versionInfo.version < (int) (Object) registry.store.get(FlagKeys.lifecycleThreadCheckVersion)) {
                    ArgumentChecker.checkMainThread("destroy must be called on the main UI thread.");
                }
            }
            else {
                ArgumentChecker.checkMainThread("destroy must be called on the main UI thread.");
            }
        }
        else {
            ArgumentChecker.checkMainThread("destroy must be called on the main UI thread.");
        }
        final AdRenderer adRenderer = this.adRenderer;
        // Without a renderer only the thread check runs and no action is dispatched.
        if (adRenderer != null) {
            adRenderer.dispatcher.dispatch(new DispatchAction(null, 6));
        }
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void setImmersiveMode(final boolean b) {
    }

    @Override
    public final void showVideo() {
    }

    @Override
    public final synchronized void setCorrelationIdProvider(final CorrelationIdProvider provider) {
        ArgumentChecker.checkMainThread("setCorrelationIdProvider must be called on the main UI thread");
        this.videoHolder.correlationIdProvider = provider;
    }

    @Override
    public final synchronized long getAdVersion() {
        final AdRenderer adRenderer = this.adRenderer;
        // The renderer's version tracker, when present, takes precedence over the value kept in
        // settings.
        if (adRenderer != null) {
            final VersionCounter versionTracker = adRenderer.versionTracker;
            if (versionTracker != null) {
                return versionTracker.value.get();
            }
        }
        return this.videoHolder.adVersion.get();
    }

    @Override
    public final synchronized void setAdVersion(final long n) {
        // Settings always keep n, so the value is held even without a renderer; a live tracker is
        // updated as well.
        this.videoHolder.adVersion.set(n);
        final AdRenderer adRenderer = this.adRenderer;
        if (adRenderer != null) {
            final VersionCounter versionTracker = adRenderer.versionTracker;
            if (versionTracker != null) {
                versionTracker.update(n);
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final void setAdMetadataListener() {
        ArgumentChecker.checkMainThread("setAdMetadataListener must be called on the main UI thread.");
    }

    @Override
    public final void setFullScreenListener(final FullScreenListener listener) {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setAdListener must be called on the main UI thread.");
        }
        final FullScreenListenerHolder holder = this.adConfig.fullScreenHolder;
        // Locks the full-screen holder itself, not this object, while swapping the listener.
        synchronized (holder) {
            holder.fullScreenListener = listener;
        }
    }

    @Override
    public final synchronized void pauseAd() {
        // Same gating shape as destroy, with pause-specific flags but the shared lifecycle version
        // threshold.
        if ((Boolean) RolloutFlags.pauseThreadCheck.value()) {
            final FlagKey checkFlag = FlagKeys.pauseThreadCheckEnabled;
            final FlagRegistry registry = FlagRegistry.instance;
            if ((boolean) (Boolean) registry.store.get(checkFlag)) {
                if (this.versionInfo.version < (int) (Object) registry.store.get(FlagKeys.lifecycleThreadCheckVersion)) {
                    ArgumentChecker.checkMainThread("pause must be called on the main UI thread.");
                }
            }
            else {
                ArgumentChecker.checkMainThread("pause must be called on the main UI thread.");
            }
        }
        else {
            ArgumentChecker.checkMainThread("pause must be called on the main UI thread.");
        }
        final AdRenderer adRenderer = this.adRenderer;
        if (adRenderer != null) {
            adRenderer.dispatcher.dispatch(new PauseAction(null));
        }
    }

    @Override
    public final synchronized void resumeAd() {
        // Same gating shape as destroy and pause, with resume-specific flags.
        if ((Boolean) RolloutFlags.resumeThreadCheck.value()) {
            final FlagKey checkFlag = FlagKeys.resumeThreadCheckEnabled;
            final FlagRegistry registry = FlagRegistry.instance;
            if ((boolean) (Boolean) registry.store.get(checkFlag)) {
                if (this.versionInfo.version < (int) (Object) registry.store.get(FlagKeys.lifecycleThreadCheckVersion)) {
                    ArgumentChecker.checkMainThread("resume must be called on the main UI thread.");
                }
            }
            else {
                ArgumentChecker.checkMainThread("resume must be called on the main UI thread.");
            }
        }
        else {
            ArgumentChecker.checkMainThread("resume must be called on the main UI thread.");
        }
        final AdRenderer adRenderer = this.adRenderer;
        if (adRenderer != null) {
            adRenderer.dispatcher.dispatch(new DispatchTask(null, 3));
        }
    }

    @Override
    public final ObjectHandle getAdFrame() {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("getAdFrame must be called on the main UI thread.");
        }
        final FrameLayout container = this.adConfig.container;
        return new ObjectHandleImpl(container);
    }

    @Override
    public final void setAdFrame(final ObjectHandle handle) {
    }

    @Override
    public final void recordImpression() {
    }

    @Override
    public final void setRequestOptions(final AdRequestInfo request, final RequestCallback callback) {
    }

    @Override
    public final void setPaidEventListener(final PaidEventListener listener) {
        if (this.isReadyForLoad()) {
            ArgumentChecker.checkMainThread("setPaidEventListener must be called on the main UI thread.");
        }
        try {
            // An unhandled listener triggers a report first; a RemoteException from that query is
            // swallowed and the listener is stored anyway.
            if (!listener.isHandled()) {
                this.storageHandler.report();
            }
        }
        catch (final RemoteException ex) {
            final int logLevel = AppLog.level;
            final int logLevelAgain = AppLog.level;
        }
        this.adListenerHolder.paidEventListener.set(listener);
    }

    @Override
    public final void setOnPaidEventCallback(final PaidEventCallback callback) {
    }

    // true when the main-thread checks apply
    public final boolean isReadyForLoad() {
        boolean b = false;
        if ((Boolean) RolloutFlags.loadThreadCheck.value()
                && (boolean) (Boolean) FlagRegistry.instance.store.get(FlagKeys.loadThreadCheckEnabled)) {
            b = true;
        }
        // True unless both flags are on and the version has reached loadThreadCheckVersion. With
        // both flags on and a threshold of 5, version 3 gives true and version 5 gives false; with
        // either flag off the result is always true.
        return this.versionInfo.version < (int) (Object) FlagRegistry.instance.store.get(FlagKeys.loadThreadCheckVersion) || !b;
    }

    @Override
    public final void setPublisherId(final String s) {
    }

    public final boolean loadAdInternal(final AdRequestInfo request) {
        synchronized (this) {
            if (this.isReadyForLoad()) {
                ArgumentChecker.checkMainThread("loadAd must be called on the main UI thread.");
            }
            final DeviceInfo deviceInfo = AdServices.current.deviceInfo;
            // Loading needs an app ID from the context or an override on the request; only then
            // are the extras prepared and the loader's result returned, with LoadCompletion as its
            // callback.
            if (DeviceInfo.hasAppId(this.context) || request.appIdOverride != null) {
                RequestPreparer.prepare(this.context, request.extras);
                return this.adConfig.load(request, this.adUnitId, null, new LoadCompletion(this, 7));
            }
            final int logLevel = AppLog.level;
            // Without an app ID the failure is logged and, if a listener holder exists, reported
            // to it as a load error; false is returned.
            AppLog.error("Failed to load the ad because app ID is missing.");
            final ListenerHolder adListenerHolder = this.adListenerHolder;
            if (adListenerHolder != null) {
                adListenerHolder.onLoadFailed(AdErrors.create(4, null, null));
            }
        }
        return false;
    }

    public AdViewImpl(final Context context, final AdSizeInfo adSize, final String adUnitId, final BannerAdLoader adConfig, final ListenerHolder adListenerHolder, final VersionInfo versionInfo, final EventReporter storageHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adListenerHolder = adListenerHolder;
        // The loader's settings object is shared by reference, so both read and write one request
        // state.
        this.videoHolder = adConfig.settings;
        this.versionInfo = versionInfo;
        this.storageHandler = storageHandler;
        // Registers this object with the loader's listener registry on the loader's executor
        // during construction.
        adConfig.listenerRegistry.register(this, adConfig.executor);
    }
}
