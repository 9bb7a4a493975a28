/*
 * A general-purpose holder keeps two untyped slots, primary and secondary, and each constructor or
 * method reads them as whatever types that role needs. Roles include wrapping a fetcher factory,
 * forwarding events, callbacks and results, lazily snapshotting a map, holding a cached encryption
 * keyset for export and decryption, driving a playback wake lock, and assembling a consent request
 * from app, device and screen data. No slot carries a type tag, so an instance must be built by
 * the constructor that stores what its later calls cast to; a mismatch shows up as
 * ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppStateHolder implements FetcherFactory, EventSink, ValueSource, ConfigSource, AdapterInitializer, ResultCallback, ValidatorListener, RequestRunner {

    /**
     * Interpreted per role, for example a Context, HashMap, FetchConfig, key alias String,
     * ObjectTriple of limb arrays, or Application.
     */
    public Object primary;

    /**
     * Companion to primary: a cache, keyset store, wake lock, tracker, executor or factory,
     * depending on how the instance was built.
     */
    public Object secondary;
    /**
     * Cached keyset holder returned by forAlias; replaced whenever a different alias is requested.
     */
    public static AppStateHolder instance;

    public AppStateHolder(byte kind) {
        this.initByKind(kind);
    }

    public AppStateHolder() { }

    /**
     * Kind 20 stores the application context, so the holder does not keep a shorter-lived Activity
     * context; a null context stays null. Any other kind stores the given context unchanged.
     */
    public AppStateHolder(Context context, byte kind) {
        Object value;
        switch (kind) {
            case 20:
                value = context == null ? null : context.getApplicationContext();
                break;
            default:
                value = context;
                break;
        }
        this.primary = value;
    }

    /**
     * Kind 13 prepares the map that getSnapshot reads; every other kind sets up a point triple
     * plus a ten-limb scratch array, as used by the PointBuffer constructor.
     */
    private void initByKind(byte kind) {
        switch (kind) {
            case 13:
                this.primary = new HashMap();
                break;
            default:
                this.initFields(new ObjectTriple((byte) 11), new long[10]);
                break;
        }
    }

    /**
     * Kind 12 falls to the default branch of initByKind, so primary becomes a fresh ObjectTriple
     * and secondary a long[10], which multiplyInto then reads.
     */
    public AppStateHolder(PointBuffer operand) {
        this((byte) 12);
        multiplyInto(this, operand);
    }

    /**
     * The first argument goes to secondary and the second to primary, which is the reverse of the
     * two-object constructor.
     */
    public AppStateHolder(Object secondaryValue, Object primaryValue, boolean flag) {
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    public AppStateHolder(Object primary, Object secondary) {
        this.initFields(primary, secondary);
    }

    /**
     * secondary ends up as the unwrapped Drawable, or null when the source has no drawable
     * reference or the remote call throws RemoteException.
     */
    public AppStateHolder(NativeImageSource imageSource) {
        this.primary = imageSource;
        Drawable drawable = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ObjectRef drawableRef = imageSource.getDrawableRef();
            if (drawableRef != null) {
                drawable = (Drawable) ObjectRefImpl.unwrap(drawableRef);
            }
        } catch (RemoteException e) {
            int logLevel = AdLog.level;
        }
        this.secondary = drawable;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) this.primary).getUri();
        } catch (RemoteException e) {
            int logLevel = AdLog.level;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) this.primary).getScale();
        } catch (RemoteException e) {
            int logLevel = AdLog.level;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) this.primary).getWidth();
        } catch (RemoteException e) {
            int logLevel = AdLog.level;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((NativeImageSource) this.primary).getHeight();
        } catch (RemoteException e) {
            int logLevel = AdLog.level;
        }
        // The extras are only requested when the native image flag reads true in the current
        // client's flags.
        ConfigFlag flag = FlagRegistry.nativeImageFlag;
        if ((Boolean) AdClient.current.flags.read(flag)) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((NativeImageSource) this.primary).getExtras();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public Fetcher createFetcher() {
        FetchConfig config = (FetchConfig) this.primary;
        return new ContextFetcher(config.context, ((FetcherFactory) this.secondary).createFetcher(), config.name, config.version, config, new FetchOptions(config, false));
    }

    /**
     * Builds a new holder whose primary is the Application from the AppHolder and whose secondary
     * is consent settings freshly provided by the secondary source, so each call yields a separate
     * holder.
     */
    public final AppStateHolder copy() {
        Object value = ((AppHolder) this.primary).application;
        return new AppStateHolder(
                (Application) value,
                (ConsentSettings) ((InstanceSource) this.secondary).provide());
    }

    @Override
    public Object provide() {
        return copy();
    }

    // Lazily builds an unmodifiable copy of the backing map and caches it.
    public final synchronized Map getSnapshot() {
        // Synchronization makes concurrent first calls build only one snapshot. Once built it is
        // returned as is, so later changes to the primary map do not appear in it.
        Map snapshot = (Map) this.secondary;
        if (snapshot == null) {
            HashMap map = (HashMap) this.primary;
            snapshot = Collections.unmodifiableMap(new HashMap<>(map));
            this.secondary = snapshot;
        }
        return snapshot;
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        ((EventReceiver) this.primary).receive(event, (String) this.secondary);
    }

    @Override
    public Object get() {
        Object value = ((ArgumentSource) this.secondary).value();
        return ((ComponentFactory) ((ComponentHolder) this.primary).factory).create((DependencyContainer) value);
    }

    @Override
    public void initialize(boolean z, Context context, InitListener pool) throws AdapterInitException {
        try {
            AdapterWrapper adapter = (AdapterWrapper) ((AdapterHolder) this.primary).adapter;
            adapter.setEnabled(z);
            try {
                adapter.delegate.initialize(new ObjectRefImpl(context));
            } catch (Throwable th) {
                throw new AdapterCallException(th);
            }
        } catch (AdapterCallException e) {
            throw new AdapterInitException(e.getCause());
        }
    }

    private void initFields(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onValidatorLoaded(String event, int code, String msg, boolean v) {
        HashMap map0 = new HashMap();
        map0.put("messageType", "validatorHtmlLoaded");
        map0.put("id", (String) ((Map) this.secondary).get("id"));
        ((ValidatorPage) this.primary).bridge.send(map0);
    }

    /**
     * Returns the cached holder when its alias equals keyAlias, otherwise builds a new one and
     * replaces the cache. keyAlias must be non-null because String.concat throws
     * NullPointerException on null. If crypto setup throws, the store stays null and the new
     * holder is still cached, so exportPublicKey and decrypt then return null.
     */
    public static AppStateHolder forAlias(Context context, String keyAlias) {
        AppStateHolder appState = AppStateHolder.instance;
        if (appState == null || !((String) appState.primary).equals(keyAlias)) {
            AppStateHolder appState2 = new AppStateHolder();
            appState2.primary = keyAlias;
            KeysetStore store = null;
            try {
                CryptoSetup.register();
                ProjectSession project = new ProjectSession();
                // The alias is appended to a fixed prefix to form the preferences name, so each
                // alias gets its own stored keyset.
                String keysetName = "com.google.firebase.auth.api.crypto.".concat(keyAlias);
                if (context == null) {
                    throw new IllegalArgumentException("need an Android context");
                }
                project.context = context;
                project.keysetName = "GenericIdpKeyset";
                project.preferencesName = keysetName;
                project.keyTemplate = KeyTemplateSet.standard;
                String keyUri = "android-keystore://firebear_master_key_id.".concat(keyAlias);
                if (!keyUri.startsWith("android-keystore://")) {
                    throw new IllegalArgumentException("key URI must start with android-keystore://");
                }
                project.masterKeyUri = keyUri;
                store = project.build();
            } catch (GeneralSecurityException | IOException e) {
                new StringBuilder("Exception encountered during crypto setup:\n").append(e.getMessage());
            }
            appState2.secondary = store;
            instance = appState2;
        }
        return instance;
    }

    /**
     * Returns null when no keyset store was created or the export fails. Flag 8 is
     * Base64.URL_SAFE, so the text uses '-' and '_' and is the same alphabet decrypt expects.
     */
    public String exportPublicKey() {
        KeysetStore store = (KeysetStore) this.secondary;
        if (store == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        KeysetWriter writer = new KeysetWriter(byteArrayOutputStream, (byte) 28);
        try {
            if (false) {
                throw (IOException) null;
            }
            // Locks the store so export and decrypt never read the keyset handle at the same time.
            synchronized (store) {
                ResultHelper.write(store.getHandle().getPublicHandle(), writer);
            }
        } catch (GeneralSecurityException | IOException e) {
            new StringBuilder("Exception encountered when attempting to get Public Key:\n").append(e.getMessage());
            return null;
        }
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 8);
    }

    /**
     * Input must be URL-safe Base64 (flag 8). Decrypted bytes are read as UTF-8, and null is
     * returned when there is no store or decryption throws GeneralSecurityException.
     */
    public String decrypt(String encryptedText) {
        KeysetStore store = (KeysetStore) this.secondary;
        if (store == null) {
            return null;
        }
        try {
            synchronized (store) {
                KeyHandle handle = store.getHandle();
                ObjectTriple standardConfig = PrimitiveConfig.standard;
                // The primitive configuration is chosen by PlatformCheck.isSupported(): fallback
                // when it returns true, standard otherwise.
                Decrypter decrypter = (Decrypter) handle.getPrimitive(PlatformCheck.isSupported() ? PrimitiveConfig.fallback : PrimitiveConfig.standard, Decrypter.class);
                return new String(decrypter.decrypt(Base64.decode(encryptedText, 8), null), StandardCharsets.UTF_8);
            }
        } catch (GeneralSecurityException e) {
            new StringBuilder("Exception encountered while decrypting bytes:\n").append(e.getMessage());
            return null;
        }
    }

    /**
     * Reads the accumulator's triple and scratch array together with the operand's point and
     * buffer. The second call passes otherZ as its third argument and the third call then reads
     * otherZ, so the steps must stay in this order; otherY is read in the second call before it is
     * passed as the last call's third argument.
     */
    public static void multiplyInto(AppStateHolder acc, PointBuffer operand) {
        ObjectTriple other = (ObjectTriple) operand.point;
        ObjectTriple self = (ObjectTriple) acc.primary;
        long[] selfX = (long[]) self.first;
        long[] otherX = (long[]) other.first;
        long[] result = (long[]) operand.buffer;
        LimbMath.multiply(selfX, otherX, result);
        long[] selfY = (long[]) self.second;
        long[] otherY = (long[]) other.second;
        long[] otherZ = (long[]) other.third;
        LimbMath.multiply(selfY, otherY, otherZ);
        LimbMath.multiply((long[]) self.third, otherZ, result);
        LimbMath.multiply((long[]) acc.secondary, otherX, otherY);
    }

    /**
     * The callable runs on the executor in secondary, and the listener that forwards its result to
     * the mediator is registered on the same executor.
     */
    public final void subscribe(LoadListener mediator) {
        TaskSource source = (TaskSource) this.primary;
        TaskExecutor executor = (TaskExecutor) this.secondary;
        PendingResult pending = executor.submit(new SourceCallable(source, (byte) 9));
        ListenerRunnable listener = new ListenerRunnable(
                pending,
                new ResultForwarder(this, mediator, (byte) 9),
                (byte) 0
        );
        pending.addListener(listener, executor);
    }

    /**
     * The lock is created lazily, only when loading is true, and is not reference-counted, so
     * repeated acquire calls are undone by one release. Example: (true, false) creates the lock
     * but releases it; (true, true) acquires it; (false, true) releases it.
     */
    public final void setWakeLockHeld(boolean loading, boolean playing) {
        PowerManager.WakeLock wakeLock;
        synchronized (this) {
            if (loading && ((PowerManager.WakeLock) this.secondary) == null) {
                Context context = (Context) this.primary;
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the method
                // returns with no lock, and a later call with loading true tries again.
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") == 0) {
                    PowerManager powerManager = (PowerManager) context.getSystemService("power");
                    if (powerManager == null) {
                        PlayerLog.warn("PowerManager is null, therefore not creating the WakeLock.");
                        return;
                    }
                    // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while
                    // the screen may turn off.
                    PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                    this.secondary = newLock;
                    newLock.setReferenceCounted(false);
                } else {
                    PlayerLog.warn("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
            }
            wakeLock = (PowerManager.WakeLock) this.secondary;
            // Reached with no lock when loading was false before any lock was created; there is
            // then nothing to release.
            if (wakeLock == null) {
                return;
            }
            if (loading && playing) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Pairs the mediator with the shared executor as the single render listener.
     */
    public Set<ListenerEntry> createRenderListeners(AdMediator mediator) {
        TaskExecutor executor = AdExecutors.sharedExecutor;
        return Collections.singleton(new ListenerEntry(mediator, executor));
    }

    public Set<ListenerEntry> createLoadListeners(AdMediator mediator) {
        TaskExecutor executor = AdExecutors.sharedExecutor;
        return Collections.singleton(new ListenerEntry(mediator, executor));
    }

    @Override
    public TaskStatus runRequest(String url) {
        UtilityConfig utilityConfig = DeviceUtils.config;
        DeviceUtils deviceUtils = AdServices.instance.deviceUtils;
        Context context = (Context) this.primary;
        PingRequest request = new PingRequest(
                context,
                (String) this.secondary,
                url,
                null
        );
        request.execute();
        return TaskStatus.SUCCESS;
    }

    @Override
    public void onError(Throwable t) {
        LoadTracker tracker = (LoadTracker) this.secondary;
        AdExecutors.callbackExecutor.execute(new TrackerTask(tracker, (byte) 16));
        ((AdCallback) this.primary).onError(t);
    }

    @Override
    public AdConfig getConfig() {
        return (AdConfig) this.secondary;
    }

    @Override
    public void onResult(Object data) {
        LoadTracker tracker = (LoadTracker) this.secondary;
        AdResult result = (AdResult) data;
        AdExecutors.callbackExecutor.execute(new TrackerTask(tracker, (byte) 16));
        ((AdCallback) this.primary).onResult(result);
    }

    /**
     * Every Throwable, including the checked ConsentException, is rethrown unchanged through
     * sneakyThrow, so callers see it without a throws clause.
     */
    public final ConsentRequest buildConsentParams(Activity activity, MediaFileHelper svgRenderer) {
        try {
            Context context = (Application) this.primary;
            ArrayList arrayList = new ArrayList();
            Context applicationContext = context.getApplicationContext();
            boolean z = DebugCheck.isDebug();
            // arrayList is freshly created and empty, so z ends up equal to DebugCheck.isDebug().
            if (z || arrayList.contains(DeviceIds.hashedId(applicationContext))) {
                z = true;
            }
            ConsentRequest request = new ConsentRequest(0);
            Map emptyMap = Collections.emptyMap();
            request.extraParameters = emptyMap;
            List emptyList = Collections.emptyList();
            request.debugFeatures = emptyList;
            String str = null;
            BaseBundle bundle = null;
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which metaData needs in order to be
                // filled in. A missing package leaves bundle null, and the application-ID check
                // below then throws.
                bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (bundle != null) {
                str = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
            // Both a missing and an empty meta-data value fail with error code 3.
            if (TextUtils.isEmpty(str)) {
                throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"HVMXeQQ");
            }
            request.appId = str;
            if (!z) {
                emptyList = Collections.emptyList();
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
                emptyList = arrayList2;
            }
            request.debugFeatures = emptyList;
            request.extraParameters = ((ConsentSettings) this.secondary).getParameters();
            request.consentFlag = false;
            // BCP 47 tag of the default locale, for example "en-US".
            String languageTag = Locale.getDefault().toLanguageTag();
            request.languageTag = languageTag;
            StringFlag stringFlag = new StringFlag(0);
            stringFlag.platform = 1;
            stringFlag.sdkVersion = Build.VERSION.SDK_INT;
            stringFlag.model = Build.MODEL;
            stringFlag.platform = 2;
            request.deviceInfo = stringFlag;
            Configuration configuration = context.getResources().getConfiguration();
            Configuration configuration2 = context.getResources().getConfiguration();
            ScreenInfo screenInfo = new ScreenInfo((byte) 19);
            List emptyList2 = Collections.emptyList();
            screenInfo.cutouts = emptyList2;
            screenInfo.widthDp = configuration.screenWidthDp;
            screenInfo.heightDp = configuration.screenHeightDp;
            screenInfo.density = context.getResources().getDisplayMetrics().density;
            DisplayCutout displayCutout = null;
            // Cutout rectangles are only collected on API 28 or higher and when the activity's
            // window has a decor view with root insets. Otherwise the list stays empty, for
            // example before the view is attached.
            if (Build.VERSION.SDK_INT >= 28) {
                Window window = activity.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    displayCutout = rootWindowInsets.getDisplayCutout();
                }
                if (displayCutout != null) {
                    NullChecks.require(displayCutout);
                    emptyList2 = new ArrayList();
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        // Null rectangles are skipped, so the list may hold fewer entries than
                        // getBoundingRects returned.
                        if (rect != null) {
                            CutoutRect cutoutRect = new CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            emptyList2.add(cutoutRect);
                        }
                    }
                }
            }
            screenInfo.cutouts = emptyList2;
            request.screenInfo = screenInfo;
            PackageInfo packageInfo2 = null;
            try {
                packageInfo2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused2) {
            }
            ObjectTriple appInfo = new ObjectTriple((byte) 0);
            appInfo.first = context.getPackageName();
            CharSequence loadLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            appInfo.second = loadLabel != null ? loadLabel.toString() : null;
            if (packageInfo2 != null) {
                // The version code becomes a decimal string, for example 42 gives "42"; API 28 and
                // up use the long version code. If package info could not be read, third stays
                // unset.
                appInfo.third = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo2.getLongVersionCode() : packageInfo2.versionCode);
            }
            request.appInfo = appInfo;
            request.sdkDetails = new SdkDetails((byte) 16);
            return request;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable reaches the caller
        // with its own type. The RuntimeException return type lets call sites write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
