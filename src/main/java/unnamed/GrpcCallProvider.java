/*
 * Serves several unrelated roles through six Object fields, which each constructor or method reads
 * as the type its role needs. One role builds android: URIs from root, module, account and path
 * parts. Another chains ListenableFutures: withTimeout and transform return new providers, and
 * buildFuture attaches listeners to a ServiceFuture. create checks the key's prefix type against
 * its id requirement. The rest manages a service connection: init stores the application context,
 * startAuthenticator creates the client, getResponse transacts over the binder and releaseService
 * tears it down, each holding the lock on subDirectory.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class GrpcCallProvider implements ServiceCallProvider, LifecycleListener {

    /**
     * The meaning of each field depends on the constructor used; path, for example, holds a String
     * for URIs, a ListenableFuture for future chains and the application Context after init.
     */
    public Object rootDirectory;
    public Object subDirectory;
    public Object appPackage;
    public Object credentials;
    public Object path;
    public Object lockStrategy;

    public GrpcCallProvider(String appPackage, String lockStrategy, Set set) {
        // A null set becomes the empty set; otherwise a read-only view is kept, and subDirectory
        // gets its own read-only copy.
        Set set2 = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        this.rootDirectory = set2;
        Map map = Collections.EMPTY_MAP;
        this.appPackage = appPackage;
        this.lockStrategy = lockStrategy;
        this.path = Absent.INSTANCE;
        HashSet set3 = new HashSet(set2);
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            throw FormatHelper.newException(it);
        }
        this.subDirectory = Collections.unmodifiableSet(set3);
    }

    /**
     * Future-chain form: the config must be non-null, and subDirectory and path hold the two
     * futures that withTimeout, transform and buildFuture read back.
     */
    public GrpcCallProvider(ServiceConfig serviceConfig, Object inapp_type, String vac_ads_id, ListenableFuture productDetailsResult, List list, ListenableFuture rawPurchases) {
        Objects.requireNonNull(serviceConfig);
        this.credentials = serviceConfig;
        this.rootDirectory = inapp_type;
        this.appPackage = vac_ads_id;
        this.subDirectory = productDetailsResult;
        this.lockStrategy = list;
        this.path = rawPurchases;
    }

    /**
     * URI form, with defaults of root "files", module "common", the default account, an empty path
     * and empty credentials; the package name becomes the URI authority.
     */
    public GrpcCallProvider(Context context) {
        this.rootDirectory = "files";
        this.subDirectory = "common";
        this.lockStrategy = ModuleConstants.defaultAccount;
        this.path = "";
        this.credentials = Credentials.empty();
        Log2.check(context != null, "Context cannot be null");
        this.appPackage = context.getPackageName();
    }

    public GrpcCallProvider() {
    }

    /**
     * Logs a warning and returns null when the id requirement does not fit the prefix type: a RAW
     * prefix must have none, and any other prefix must have one. For example, RAW with id 7 yields
     * null, while a non-RAW type with id 7 builds a provider that holds 7 in credentials.
     */
    public static GrpcCallProvider create(String name, KeyParameters keyParameters, KeyMaterialType materialType, KeyPrefixType prefixType, Integer idRequirement) {
        if (prefixType == KeyPrefixType.RAW) {
            if (idRequirement != null) {
                Logs.warning("Keys with output prefix type raw should not have an id requirement.");
                return null;
            }
        } else if (idRequirement == null) {
            Logs.warning("Keys with output prefix type different from raw should have an id requirement.");
            return null;
        }
        KeyWrapper keyData = KeysetUtils.toKeyData(name);
        GrpcCallProvider provider = new GrpcCallProvider();
        provider.appPackage = name;
        provider.rootDirectory = keyData;
        provider.subDirectory = keyParameters;
        provider.lockStrategy = materialType;
        provider.path = prefixType;
        provider.credentials = idRequirement;
        return provider;
    }

    /**
     * Wraps the mapper and passes it to transform.
     */
    public GrpcCallProvider withAuth(ResultMapper mapper) {
        return transform(new AuthInterceptorAdapter(mapper, 13));
    }

    /**
     * Returns a new provider whose path future times out after j seconds on the config's
     * scheduler; j = 30 gives a 30-second limit, and this provider is left unchanged.
     */
    public GrpcCallProvider withTimeout(long j) {
        ServiceConfig config = (ServiceConfig) this.credentials;
        ScheduledExecutorService scheduledExecutorService = config.scheduler;
        ListenableFuture listenableFuture = (ListenableFuture) this.path;
        return new GrpcCallProvider(config, this.rootDirectory, (String) this.appPackage, (ListenableFuture) this.subDirectory, (List) this.lockStrategy, FutureUtils.withTimeout(listenableFuture, j, TimeUnit.SECONDS, scheduledExecutorService));
    }

    /**
     * Like withTimeout, it copies every other field and replaces only the path future, here with
     * one transformed on the config's executor.
     */
    public GrpcCallProvider transform(FutureTransform transformation) {
        ServiceConfig config = (ServiceConfig) this.credentials;
        ServiceExecutor executor = config.executor;
        ListenableFuture listenableFuture = (ListenableFuture) this.path;
        return new GrpcCallProvider(config, this.rootDirectory, (String) this.appPackage, (ListenableFuture) this.subDirectory, (List) this.lockStrategy, FutureUtils.transform(listenableFuture, transformation, executor));
    }

    /**
     * Accepts only lowercase words joined by single underscores, such as "user_prefs", and rejects
     * reserved names before storing the module.
     */
    public void setModuleName(String str) {
        Log2.check(ModuleConstants.modulePattern.matcher(str).matches(), "Module must match [a-z]+(_[a-z]+)*: %s", str);
        Log2.check(!ModuleConstants.reservedModules.contains(str), "Module name is reserved and cannot be used: %s", str);
        this.subDirectory = str;
    }

    /**
     * Drops one leading slash, so "/a/b" and "a/b" store the same path; a second leading slash
     * stays.
     */
    public void setPath(String str) {
        if (str.startsWith("/")) {
            str = str.substring(1);
        }
        Pattern pattern = ModuleConstants.modulePattern;
        this.path = str;
    }

    public Uri buildUri() {
        String str = (String) this.rootDirectory;
        String str2 = (String) this.subDirectory;
        Account account = (Account) this.lockStrategy;
        Log2.check(account.type.indexOf(58) == -1, "Account type contains ':'.");
        Log2.check(account.type.indexOf(47) == -1, "Account type contains '/'.");
        Log2.check(account.name.indexOf(47) == -1, "Account name contains '/'.");
        String str3 = AccountConstants.sharedAccount.equals(account) ? "shared" : account.type + ":" + account.name;
        String str4 = (String) this.path;
        StringBuilder sb = new StringBuilder(str.length() + 2 + str2.length() + str3.length() + String.valueOf(str4).length());
        BuilderAppender.append(sb, "/", str, "/", str2);
        String concatToString = FormatHelper.concatToString(sb, "/", str3, "/", str4);
        TransformList transforms = ((TransformProvider) this.credentials).getTransforms();
        String str5 = null;
        // Transforms are joined with '+' into a fragment such as transform=a+b; with none, the
        // fragment stays null and is left out of the URI.
        if (!transforms.isEmpty()) {
            TextJoiner joiner = new TextJoiner("+");
            StringBuilder fragment = new StringBuilder();
            joiner.appendTo(fragment, transforms.iterator());
            str5 = "transform=".concat(fragment.toString());
        }
        return new Uri.Builder().scheme("android").authority((String) this.appPackage).path(concatToString).encodedFragment(str5).build();
    }

    /**
     * Names the new future after appPackage or, when that is null, after the defaults. It
     * dispatches a CompletionAction, has the subDirectory future notify a RequestListener, and
     * attaches a ResultAction to the new future, both on the default executor.
     */
    public ServiceFuture buildFuture() {
        ServiceConfig config = (ServiceConfig) this.credentials;
        Object defaults = this.rootDirectory;
        String str = (String) this.appPackage;
        if (str == null) {
            config.getClass();
            str = ((ServiceDefaults) defaults).name;
        }
        ListenableFuture productDetailsResult = (ListenableFuture) this.path;
        ServiceFuture future = new ServiceFuture(defaults, str, productDetailsResult);

        config.callbacks.dispatch(new CompletionAction(future, 3));

        ListenableFuture inapp_type = (ListenableFuture) this.subDirectory;
        RequestListener requestListener = new RequestListener(10, this, future);
        ServiceExecutor executorService = ExecutorProvider.DEFAULT;
        inapp_type.addListener(requestListener, executorService);

        ResultAction resultAction = new ResultAction(this, future, 22, false);
        future.addListener(new ListenerAction(0, future, resultAction), executorService);
        return future;
    }

    /**
     * Reads the Context that init stored in path, so it relies on init having run.
     */
    public synchronized ServiceClient createServiceClient(LayoutChangeAction action, StatusListener statusListener) {
        return new ServiceClient((Context) this.path, AppGlobals.INSTANCE.executor.get(), action, statusListener, 0);
    }

    /**
     * Any timer from the previous state is cancelled first, so at most one connectivity-attempt
     * timer is pending. Only CONNECTING arms a new 15000 ms timer, and a watch on the current
     * state is registered in every case.
     */
    public void onConnectivityStateChanged(ChannelWrapper wrapper) {
        ChannelState state = wrapper.channel.getState();
        Tracer.log(1, "GrpcCallProvider", "Current gRPC connectivity state: " + state);
        DrawerState timer = (DrawerState) this.lockStrategy;
        if (timer != null) {
            Tracer.log(1, "GrpcCallProvider", "Clearing the connectivityAttemptTimer");
            timer.cancel();
            this.lockStrategy = null;
        }
        if (state == ChannelState.CONNECTING) {
            Tracer.log(1, "GrpcCallProvider", "Setting the connectivityAttemptTimer");
            this.lockStrategy = ((TimerFactory) this.rootDirectory).createTimer(TimerId.CONNECTIVITY_ATTEMPT_TIMER, 15000L, new StateListener(this, wrapper, 1));
        }
        wrapper.watch(state, new StateListener(this, wrapper, 2));
    }

    /**
     * Runs once: a null context is ignored, and a non-null path means an earlier call already ran.
     * The flags then either start the authenticator at once or register a lifecycle listener; with
     * both off, nothing more happens.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        synchronized (this.subDirectory) {
            if (this.path != null) {
                return;
            }
            Context appContext = context.getApplicationContext();
            this.path = appContext;
            AdFlag startFlag = AdFlags.connectOnInit;
            AdConfig config = AdConfig.INSTANCE;
            if (((Boolean) config.flags.get(startFlag)).booleanValue()) {
                startAuthenticator();
                return;
            }
            AdFlag lifecycleFlag = AdFlags.connectOnLifecycle;
            if (((Boolean) config.flags.get(lifecycleFlag)).booleanValue()) {
                ConnectionListener connectionListener = new ConnectionListener(this);
                AppGlobals.INSTANCE.lifecycle.register(connectionListener);
            }
        }
    }

    /**
     * Only the first call flips the flag and starts tracking; later calls return without
     * registering their view.
     */
    @Override
    public synchronized void attachView(View view) {
        if (!((AtomicBoolean) this.credentials).compareAndSet(false, true)) {
            return;
        }
        ((ViewTracker) this.path).start();
        ((ViewHost) this.lockStrategy).register(view);
    }

    /**
     * Returns an empty ResponseData when the service has been released or the remote call throws.
     * The request goes out with transaction code 2 when the client reports ready and 1 otherwise,
     * and the reply is recycled after it is read.
     */
    public ResponseData getResponse(RequestData request) {
        synchronized (this.subDirectory) {
            if (this.credentials == null) {
                return new ResponseData();
            }
            try {
                boolean ready = ((ServiceClient) this.lockStrategy).isReady();
                BinderProxyBase service = (RemoteService) this.credentials;
                if (!ready) {
                    Parcel parcel = service.obtainParcel();
                    ParcelUtils.writeParcelable(parcel, request);
                    Parcel reply = service.transactAndReadReply(parcel, 1);
                    ResponseData response = (ResponseData) ParcelUtils.readParcelable(reply, ResponseData.CREATOR);
                    reply.recycle();
                    return response;
                }
                Parcel parcel = service.obtainParcel();
                ParcelUtils.writeParcelable(parcel, request);
                Parcel reply = service.transactAndReadReply(parcel, 2);
                ResponseData response = (ResponseData) ParcelUtils.readParcelable(reply, ResponseData.CREATOR);
                reply.recycle();
                return response;
            } catch (RemoteException e) {
                int i = AppLog.verbosity;
                int i2 = AppLog.verbosity;
                return new ResponseData();
            }
        }
    }

    /**
     * Needs init to have stored the context and no client to exist. It calls the synchronized
     * createServiceClient while holding the subDirectory lock, so the locks are taken in the order
     * subDirectory, then this provider.
     */
    public void startAuthenticator() {
        synchronized (this.subDirectory) {
            if (this.path == null) {
                return;
            }
            if (this.lockStrategy != null) {
                return;
            }
            this.lockStrategy = createServiceClient(new LayoutChangeAction(this, 21), new StatusListener(this));

            ((ServiceHandle) this.lockStrategy).start();
        }
    }

    /**
     * Acts only after attachView has set the flag; closeResources does the same.
     */
    @Override
    public void stopBackgroundWork() {
        if (((AtomicBoolean) this.credentials).get()) {
            ((Disconnector) this.appPackage).stop();
        }
    }

    /**
     * Closes first, then dispatches COMPLETE while holding the observer holder's monitor.
     */
    @Override
    public void closeResources() {
        if (((AtomicBoolean) this.credentials).get()) {
            ((Closer) this.rootDirectory).close();
            synchronized (((ObserverHolder) this.subDirectory)) {
                ((ObserverHolder) this.subDirectory).dispatch(EventKeyComplete.COMPLETE);
            }
        }
    }

    /**
     * Disconnects only a client that is connected or connecting, then clears the client and the
     * service. After that, getResponse returns empty results, and startAuthenticator can create a
     * new client because path stays set.
     */
    public void releaseService() {
        synchronized (this.subDirectory) {
            if (((ServiceClient) this.lockStrategy) == null) {
                return;
            }

            if (((ServiceClient) this.lockStrategy).isConnected() || ((ServiceClient) this.lockStrategy).isConnecting()) {
                ((ServiceClient) this.lockStrategy).disconnect();
            }

            this.lockStrategy = null;
            this.credentials = null;
            Binder.flushPendingCommands();
        }
    }
}
