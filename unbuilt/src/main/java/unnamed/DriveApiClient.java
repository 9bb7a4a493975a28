/*
 * One class plays several unrelated roles, each using the six Object fields as its own state: a
 * Drive v3 API client, a transport event builder, an ECIES parameters builder, a task pipeline
 * stage with transform and timeout chaining, a native ad loader, a remote cache service connector,
 * a gRPC connectivity watcher, a sign-up token callback, an impression tracker and a media period
 * timeline tracker. Each method casts the fields to the types its role expects, so the fields must
 * have been filled by the constructor or the caller for that role.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// The six generic slots below hold different state depending on which role an instance plays.
public final class DriveApiClient implements MessageListener, ConnectionListener {
    /**
     * Holds the Drive root URL, the transport name, the CurveType, the task name, the ad
     * RequestConfigBuilder, an AdEventSink or the first sign-up string, depending on role.
     */
    public Object databaseManager;
    /**
     * Holds the HTTP transport, the Integer event code, the HashType, the task spec, the
     * AdComponent, a RetryOwner, the queued period ImmutableSeq, an AdSession or a BoundAction.
     */
    public Object urlFactory;
    /**
     * Holds the request initializer, the PayloadBytes, the PointFormat, the input PendingResult,
     * the ad Context, the lock object for the cache connection methods, the period-to-timeline
     * lookup, an EventQueue or a sign-up string.
     */
    public Object requestTelemetryFactory;
    /**
     * Holds the JSON parser, the eventMillis Long, the DemParams, the listener list, the
     * LoaderDeps, the connectivity ScheduledCallback, the CacheServiceClient, an ImpressionTarget,
     * a PeriodId or a sign-up string.
     */
    public Object connectionFactory;
    /**
     * Holds the service path, the uptimeMillis Long, the EciesVariant, the result PendingResult,
     * the application Context, an ImpressionReporter, a PeriodId or a CompositeHandler.
     */
    public Object timerFactory;
    /**
     * Holds the TaskPipeline, the autoMetadata HashMap, the SaltBytes, the ad TimeoutGuard, an
     * AtomicBoolean flag, the bound RemoteCacheService, a PeriodId or an AuthBackend.
     */
    public Object pathBuilderFactory;

    /**
     * Variant 10 prepares an ECIES builder whose variant defaults to NO_PREFIX and whose other
     * slots are null. Any other value stores a BoundAction on this instance and a fresh Object in
     * requestTelemetryFactory, which the synchronized cache connection methods use as their
     * monitor.
     */
    public DriveApiClient(byte variant) {
        switch (variant) {
            case 10:
                databaseManager = null;
                this.urlFactory = null;
                requestTelemetryFactory = null;
                connectionFactory = null;
                timerFactory = EciesVariant.NO_PREFIX;
                pathBuilderFactory = null;
                return;
            default:
                databaseManager = null;
                this.urlFactory = new BoundAction(this, (byte) 22);
                requestTelemetryFactory = new Object();
                return;
        }
    }

    /**
     * Picks the root URL from GOOGLE_API_USE_MTLS_ENDPOINT: only "always" selects the mTLS host,
     * and an unset value (treated as "auto") or any other value gives the standard host.
     */
    public DriveApiClient(NetTransport transport, JsonCodecFactory jsonFactory, RequestSetup initializer) {
        String mtlsMode = System.getenv("GOOGLE_API_USE_MTLS_ENDPOINT");
        if (mtlsMode == null) {
            mtlsMode = "auto";
        }
        String rootUrl;
        if (!"always".equals(mtlsMode)) {
            "auto".equals(mtlsMode);
            rootUrl = "https://www.googleapis.com/";
        } else {
            rootUrl = "https://www.mtls.googleapis.com/";
        }
        JsonParserBuilder parserBuilder = new JsonParserBuilder(jsonFactory);
        parserBuilder.wrapperKeys = Collections.EMPTY_SET;
        CompositeHandler parser = new CompositeHandler(parserBuilder);
        this.urlFactory = transport;
        connectionFactory = parser;
        // The root URL and the service path are both normalized before they are stored.
        databaseManager = ApiUrls.normalizeRootUrl(rootUrl);
        timerFactory = ApiUrls.normalizeServicePath("drive/v3/");
        this.requestTelemetryFactory = initializer;
    }

    /**
     * Only pipeline is null-checked; the other arguments are stored as given. transform and
     * withTimeoutSeconds build their new stages through this constructor.
     */
    public DriveApiClient(TaskPipeline pipeline, Object spec, String name, PendingResult input, List listeners, PendingResult result) {
        Objects.requireNonNull(pipeline);
        this.pathBuilderFactory = pipeline;
        this.urlFactory = spec;
        this.databaseManager = name;
        this.requestTelemetryFactory = input;
        this.connectionFactory = listeners;
        this.timerFactory = result;
    }

    /**
     * Finds the queued period the player is currently in. The uid of the player's current period
     * (null for an empty timeline) and its ad position are compared with each queue entry in
     * order, and the first match is returned. The fallback is tried only when the queue is empty,
     * and null is returned when nothing matches.
     */
    public static PeriodId findMatchingPeriod(PlayerState player, ImmutableSeq queue, PeriodId fallback, PeriodInfo period) {
        MediaTimeline timeline = player.getTimeline();
        player.threadGuard.verify();
        int periodIndex = player.playbackState.getPeriodIndex();
        Object uid;
        if (timeline.isEmpty()) {
            uid = null;
        } else {
            uid = timeline.getUidOfPeriod(periodIndex);
        }
        boolean playingAd = player.isPlayingAd();
        int i = 0;
        if (!playingAd && !timeline.isEmpty()) {
            PeriodInfo info = timeline.getPeriod(periodIndex, period, false);
            player.getContentPosition();
            String description = RuntimeInfo.DESCRIPTION;
            info.getClass();
        }
        for (; i < queue.size(); i++) {
            PeriodId candidate = (PeriodId) queue.get(i);
            if (matchesPeriod(candidate, uid, player.isPlayingAd(), player.getAdGroupIndex(), player.getAdIndexInGroup())) {
                return candidate;
            }
        }
        if (queue.isEmpty() && fallback != null && matchesPeriod(fallback, uid, player.isPlayingAd(), player.getAdGroupIndex(), player.getAdIndexInGroup())) {
            return fallback;
        }
        return null;
    }

    /**
     * A period matches only when its uid equals the given uid, which a null uid never does. During
     * an ad, its group and in-group index must also equal the player's; outside ads, both
     * groupIndex and nextGroupIndex must be -1.
     */
    public static boolean matchesPeriod(PeriodId periodId, Object uid, boolean playingAd, int groupIndex, int indexInGroup) {
        if (periodId.uid.equals(uid)) {
            int group = periodId.groupIndex;
            // For example, outside an ad with groupIndex -1 and nextGroupIndex 3, the result is
            // false.
            if (playingAd ? group == groupIndex && periodId.indexInGroup == indexInGroup : group == -1 && periodId.nextGroupIndex == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one entry to the autoMetadata map; if no map was set, it fails through StateErrors
     * rather than creating one.
     */
    public final void putAutoMetadata(String str, String str2) {
        HashMap metadata = (HashMap) this.pathBuilderFactory;
        if (metadata != null) {
            metadata.put(str, str2);
            return;
        }
        StateErrors.fail("Property \"autoMetadata\" has not been set");
    }

    /**
     * Gathers the name of each missing required property into one string and fails with that list.
     * For example, a missing transport name and uptime give " transportName uptimeMillis". The
     * Integer code in urlFactory is optional.
     */
    public final TransportEvent build() {
        String str;
        if ((String) databaseManager == null) {
            str = " transportName";
        } else {
            str = "";
        }
        if ((PayloadBytes) requestTelemetryFactory == null) {
            str = str.concat(" encodedPayload");
        }
        if ((Long) connectionFactory == null) {
            str = str.concat(" eventMillis");
        }
        if ((Long) timerFactory == null) {
            str = str.concat(" uptimeMillis");
        }
        if ((HashMap) pathBuilderFactory == null) {
            str = str.concat(" autoMetadata");
        }
        if (str.isEmpty()) {
            return new TransportEvent((String) databaseManager, (Integer) urlFactory, (PayloadBytes) requestTelemetryFactory, (Long) connectionFactory, (Long) timerFactory, (HashMap) pathBuilderFactory);
        }
        StateErrors.fail("Missing required properties:".concat(str));
        return null;
    }

    /**
     * Any pending attempt timer is cancelled and cleared first, so at most one is outstanding.
     * Entering CONNECTING arms a new 15000 ms timer through the RetryOwner. The handle's
     * onStateChange then receives the current state and a callback of kind 2.
     */
    public final void onConnectivityChanged(ChannelHandle handle) {
        ChannelState state = handle.channel.getState();
        DebugLog.log(1, "GrpcCallProvider", "Current gRPC connectivity state: " + state);
        if ((ScheduledCallback) connectionFactory != null) {
            DebugLog.log(1, "GrpcCallProvider", "Clearing the connectivityAttemptTimer");
            ((ScheduledCallback) connectionFactory).cancel();
            connectionFactory = null;
        }
        if (state == ChannelState.CONNECTING) {
            DebugLog.log(1, "GrpcCallProvider", "Setting the connectivityAttemptTimer");
            RetryOwner owner = (RetryOwner) this.urlFactory;
            ChannelStateCallback timeoutCallback = new ChannelStateCallback(this, handle, (byte) 1);
            connectionFactory = owner.enqueueAfterDelay(RetryKind.CONNECTIVITY_ATTEMPT_TIMER, 15000L, timeoutCallback);
        }
        handle.onStateChange(state, new ChannelStateCallback(this, handle, (byte) 2));
    }

    /**
     * Stores the application context only for the first non-null context, under the
     * requestTelemetryFactory lock; later calls do nothing. The eager flag connects at once,
     * otherwise the deferred flag submits a ConnectTask to the background runner, and with both
     * flags off no connection starts yet.
     */
    public final void attachContext(Context context) {
        if (context == null) {
            return;
        }
        synchronized (requestTelemetryFactory) {
            if ((Context) this.timerFactory == null) {
                this.timerFactory = context.getApplicationContext();
                FlagKey eagerFlag = Flags.eagerServiceConnection;
                FlagRegistry flags = FlagRegistry.INSTANCE;
                if ((Boolean) flags.values.read(eagerFlag)) {
                    connectService();
                } else {
                    FlagKey deferredFlag = Flags.deferredServiceConnection;
                    if ((Boolean) flags.values.read(deferredFlag)) {
                        ConnectTask connectTask = new ConnectTask(this);
                        AdServices.INSTANCE.backgroundRunner.submit(connectTask);
                    }
                }
                return;
            }
        }
    }

    /**
     * Validates the request, builds a request config and a native ad component, starts the load
     * and routes the result to callback. It returns false only on a validation failure and true
     * once loading has started.
     */
    public final boolean generative_loadAd(AdRequestParcel request, String adUnitId, AdSizeSpec sizeSpec, LoadCallback callback) {
        LoaderDeps deps = (LoaderDeps) this.connectionFactory;
        AdEventHub eventHub = (AdEventHub) deps.eventHub;
        AdComponent component = (AdComponent) this.urlFactory;
        FlagKey initFlag = Flags.initBeforeLoad;
        FlagRegistry flags = FlagRegistry.INSTANCE;
        if ((Boolean) flags.values.read(initFlag)) {
            AdsInit.ensure();
        }
        AdUtils utils = AdServices.INSTANCE.utils;
        Context context = (Context) this.requestTelemetryFactory;
        // A missing app ID (when the context requires one) posts failure kind 1, and a null ad
        // unit ID posts kind 0, both on the UI executor.
        if (AdUtils.requiresAppId(context) && request.appId == null) {
            int level = AdLog.LEVEL;
            AdLog.warn("Failed to load the ad because app ID is missing.");
            component.uiExecutor().execute(new LoadFailureTask(this, (byte) 1));
            return false;
        }
        if (adUnitId == null) {
            int level = AdLog.LEVEL;
            AdLog.warn("Ad unit ID should not be null for NativeAdLoader.");
            component.uiExecutor().execute(new LoadFailureTask(this, (byte) 0));
            return false;
        }
        boolean restricted = request.restricted;
        AdSettings.apply(context, restricted);
        FlagKey restrictionFlag = Flags.propagateRestriction;
        if ((Boolean) flags.values.read(restrictionFlag) && restricted) {
            ((RestrictionState) component.restrictionStateProvider.get()).setEnabled(true);
        }
        int format = ((AdSizeInfo) sizeSpec).formatCode;
        Pair[] pairs = new Pair[2];
        // Both timing entries share this one timestamp.
        Long now = System.currentTimeMillis();
        pairs[0] = new Pair<>("api-call", now);
        pairs[1] = new Pair<>("dynamite-enter", now);
        Bundle timings = BundleUtil.fromPairs(pairs);
        // The builder in databaseManager is reused and changed in place, so each call overwrites
        // its request, timings and format.
        RequestConfigBuilder configBuilder = (RequestConfigBuilder) this.databaseManager;
        configBuilder.request = request;
        configBuilder.timings = timings;
        configBuilder.format = format;
        RequestConfig config = configBuilder.build();
        LoadTracker tracker = LoadTracker.create(context, RequestIds.of(config), 8, request);
        AdapterInfo adapterInfo = config.adapterInfo;
        if (adapterInfo != null) {
            eventHub.attach(adapterInfo);
        }
        AdComponent root = component.root;
        ContextHolder holderSeed = new ContextHolder();
        holderSeed.context = context;
        holderSeed.config = config;
        ContextHolder holder = new ContextHolder(holderSeed);
        ListenerSet listeners = new ListenerSet();
        listeners.add(eventHub, component.uiExecutor());
        ListenerModule listenerModule = new ListenerModule(listeners);
        AdDataSource dataSource = (AdDataSource) deps.dataSource;
        EventSnapshot snapshot = eventHub.snapshot();
        CompositeHandler dataModule = new CompositeHandler(dataSource, snapshot, (byte) 0);
        EmptyModule emptyModule = new EmptyModule(null, false);
        TaggedModule taggedModule = new TaggedModule((byte) 29);
        StaticModule staticModule = new StaticModule((byte) 5);
        NativeAdComponent nativeComponent = new NativeAdComponent(root, emptyModule, dataModule, taggedModule, listenerModule, holder, staticModule, null, null);
        LoadTrace trace;
        // trace stays null when the tracing gate is off, and it is passed to the bridge that way.
        if ((Boolean) FeatureGates.TRACING.isEnabled()) {
            trace = (LoadTrace) nativeComponent.traceProvider.get();
            trace.setFormat(8);
            trace.setRequestAgent(request.requestAgent);
            trace.setRequestSource(request.requestSource);
        } else {
            trace = null;
        }
        ((RequestCounter) component.requestCounterProvider.get()).increment(1);
        ExecutorRef executor = AdExecutors.DEFAULT;
        Checks.requireNonNull(executor);
        ScheduledExecutorService service = (ScheduledExecutorService) component.schedulerProvider.get();
        AdLoader loader = (AdLoader) nativeComponent.loaderProvider.get();
        TrackedFuture future = loader.load(loader.buildRequest());
        // The new TimeoutGuard replaces any earlier one in pathBuilderFactory and wraps the load
        // future with the default executor and the component's scheduler.
        TimeoutGuard timeoutGuard = (TimeoutGuard) (this.pathBuilderFactory = new TimeoutGuard(executor, service, future));
        LoadListener listener = (LoadListener) callback;
        CallbackBridge bridge = new CallbackBridge(this, listener, trace, tracker, nativeComponent, (byte) 23, false);
        GuardedCallback guarded = new GuardedCallback(timeoutGuard, bridge, (byte) 2, false);
        // Completion flows from the future through the guard to the bridge and on to the listener,
        // on the default executor.
        future.addListener(new ListenerRunnable(future, guarded, (byte) 0), executor);
        return true;
    }

    /**
     * Shortcut for transform, with the handler wrapped as an asynchronous step.
     */
    public final DriveApiClient withHandler(ResultHandler handler) {
        return transform(new HandlerAdapter(handler, (byte) 13));
    }

    /**
     * Only entries of EciesParams.SUPPORTED_DEM are accepted; any other value throws and leaves
     * the stored DEM unchanged.
     */
    public final void setDemParameters(DemParams params) throws GeneralSecurityException {
        if (!EciesParams.SUPPORTED_DEM.contains(params)) {
            throw new GeneralSecurityException(StringHelper.concat("Invalid DEM parameters ", params.toString(),
                    "; only AES128_GCM_RAW, AES256_GCM_RAW, AES128_CTR_HMAC_SHA256_RAW, AES256_CTR_HMAC_SHA256_RAW XCHACHA20_POLY1305_RAW and AES256_SIV_RAW are currently supported."));
        }
        this.connectionFactory = params;
    }

    /**
     * Returns a new stage that shares this stage's pipeline, spec, name, input and listeners. Its
     * result is this result transformed asynchronously on the pipeline's executor, and this
     * instance is left as it is.
     */
    public final DriveApiClient transform(AsyncTransform function) {
        TaskPipeline pipeline = (TaskPipeline) this.pathBuilderFactory;
        ExecutorRef executor = pipeline.executor;
        PendingResult result = (PendingResult) this.timerFactory;
        return new DriveApiClient(pipeline, urlFactory, (String) this.databaseManager, (PendingResult) requestTelemetryFactory, (List) connectionFactory, FutureUtil.transformAsync(result, function, executor));
    }

    @Override
    public final synchronized void trackImpression(View view) {
        // compareAndSet lets the impression be reported at most once for each flag, however often
        // the method is called.
        if (!((AtomicBoolean) pathBuilderFactory).compareAndSet(false, true)) {
            return;
        }
        ((ImpressionReporter) timerFactory).recordImpression();
        ((ImpressionTarget) connectionFactory).onImpression(view);
    }

    /**
     * Queries the bound cache service under the lock. With no service, or when the binder call
     * throws RemoteException, it returns an empty CacheEntry with a null value, false flags and
     * time 0.
     */
    public final CacheEntry fetchRemote(CacheRequest request) {
        CacheEntry entry;
        synchronized (requestTelemetryFactory) {
            if ((RemoteCacheService) this.pathBuilderFactory != null) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    boolean extended = ((CacheServiceClient) connectionFactory).supportsExtendedQuery();
                    BinderProxyBase service = (RemoteCacheService) this.pathBuilderFactory;
                    // Transaction 1 is the basic query, 2 the extended one.
                    if (!extended) {
                        Parcel data = service.obtainData();
                        ParcelUtil.writeParcelable(data, request);
                        Parcel reply = service.transact(data, 1);
                        CacheEntry result = (CacheEntry) ParcelUtil.readParcelable(reply, CacheEntry.CREATOR);
                        // The reply parcel is recycled once the entry has been read from it.
                        reply.recycle();
                        return result;
                    }
                    Parcel data = service.obtainData();
                    ParcelUtil.writeParcelable(data, request);
                    Parcel reply = service.transact(data, 2);
                    CacheEntry result = (CacheEntry) ParcelUtil.readParcelable(reply, CacheEntry.CREATOR);
                    reply.recycle();
                    return result;
                } catch (RemoteException e) {
                    int level = AdLog.LEVEL;
                    int level1 = AdLog.LEVEL;
                    return new CacheEntry(null, false, false, 0L, false);
                }
            }
            entry = new CacheEntry(null, false, false, 0L, false);
        }
        return entry;
    }

    /**
     * Checks curve, hash and DEM in that order and fails on the first one missing. Curve25519 must
     * have no point format and any other curve must have one. The variant and salt are passed on
     * even when null.
     */
    public final EciesParams buildParameters() {
        CurveType curve = (CurveType) this.databaseManager;
        if (curve != null) {
            if ((HashType) urlFactory != null) {
                if ((DemParams) connectionFactory != null) {
                    PointFormat pointFormat = (PointFormat) this.requestTelemetryFactory;
                    if (curve != CurveType.CURVE25519) {
                        if (pointFormat == null) {
                            SecurityErrors.fail("Point format is not set");
                            return null;
                        }
                    } else if (pointFormat != null) {
                        SecurityErrors.fail("For Curve25519 point format must not be set");
                        return null;
                    }
                    return new EciesParams((CurveType) this.databaseManager, (HashType) urlFactory, (PointFormat) this.requestTelemetryFactory, (DemParams) connectionFactory, (EciesVariant) timerFactory, (SaltBytes) pathBuilderFactory);
                }
                SecurityErrors.fail("DEM parameters are not set");
                return null;
            }
            SecurityErrors.fail("Hash type is not set");
            return null;
        }
        SecurityErrors.fail("Elliptic curve type is not set");
        return null;
    }

    /**
     * Disconnects a client that is connected or connecting, then clears both the client and the
     * bound service so that connectService can create a new client. Nothing happens when there is
     * no client.
     */
    public final void releaseConnection() {
        synchronized (requestTelemetryFactory) {
            ServiceConnectionBase connection = (CacheServiceClient) this.connectionFactory;
            if (connection != null) {
                if (connection.isConnected() || ((CacheServiceClient) this.connectionFactory).isConnecting()) {
                    ((CacheServiceClient) this.connectionFactory).disconnect();
                }
                this.connectionFactory = null;
                pathBuilderFactory = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    /**
     * Builds a sign-up request from the four stored strings and the ID token and posts it to
     * /signupNewUser with the config's API key. The response goes to a ScheduledCallback bound to
     * the backend and the handler.
     */
    @Override
    public final void onResult(TokenResult result) {
        String token = ((IdTokenResult) result).token;
        String third = (String) this.requestTelemetryFactory;
        String fourth = (String) this.connectionFactory;
        String first = (String) this.databaseManager;
        String second = (String) this.urlFactory;
        SignUpRequest signUpRequest = new SignUpRequest(first, second, third, fourth, token, (byte) 0);
        AuthBackend backend = (AuthBackend) this.pathBuilderFactory;
        CompositeHandler handler = (CompositeHandler) this.timerFactory;
        ScheduledCallback callback = new ScheduledCallback(backend, handler, this, (byte) 23, false);
        AuthConfig config = (AuthConfig) backend.config;
        EndpointClient client = (AuthClient) config.client;
        HttpCalls.post(client.buildUrl("/signupNewUser", (String) config.apiKey), signUpRequest, callback, new SignUpResponse(), (CallbackBridge) client.callbacks);
    }

    /**
     * Like transform, except the new stage's result is wrapped with a timeout of the given seconds
     * on the pipeline's scheduler.
     */
    public final DriveApiClient withTimeoutSeconds(long seconds) {
        TaskPipeline pipeline = (TaskPipeline) this.pathBuilderFactory;
        ScheduledExecutorService scheduler = pipeline.scheduler;
        PendingResult result = (PendingResult) this.timerFactory;
        return new DriveApiClient(pipeline, this.urlFactory, (String) databaseManager, (PendingResult) requestTelemetryFactory, (List) connectionFactory, FutureUtil.withTimeout(result, seconds, TimeUnit.SECONDS, scheduler));
    }

    /**
     * Creates this stage's tracked future and posts a start notice to the pipeline monitor. It
     * then attaches, on the direct executor, a completion listener to the input and a result
     * listener to the future.
     */
    public final TrackedFuture submit() {
        TaskPipeline pipeline = (TaskPipeline) this.pathBuilderFactory;
        Object spec = this.urlFactory;
        String name = (String) this.databaseManager;
        // An explicit name wins; otherwise the spec's own name is used.
        if (name == null) {
            pipeline.getClass();
            name = ((TaskSpec) spec).name;
        }
        PendingResult result = (PendingResult) this.timerFactory;
        TrackedFuture future = new TrackedFuture(spec, name, result);
        pipeline.monitor.post(new TaskStartNotifier(future, (byte) 8));
        PendingResult input = (PendingResult) this.requestTelemetryFactory;
        TaskCompletionListener completionListener = new TaskCompletionListener(this, future, (byte) 7);
        ExecutorRef direct = AdExecutors.DIRECT;
        input.addListener(completionListener, direct);
        TaskResultListener resultListener = new TaskResultListener(this, future, (byte) 10);
        future.addListener(new ListenerRunnable(future, resultListener, (byte) 0), direct);
        return future;
    }

    /**
     * Rebuilds the period-to-timeline lookup. With a non-empty queue, it uses each queued period
     * plus the connectionFactory period when that one is not already queued; otherwise it uses the
     * three single periods, skipping any that equal one already added. The old lookup is replaced
     * only at the end, because addTimeline reads it while the entries are added.
     */
    public final void updateTimelines(MediaTimeline timeline) {
        LookupBuilder builder = new LookupBuilder(4, (byte) 12);
        if (!((ImmutableSeq) this.urlFactory).isEmpty()) {
            int i = 0;
            ImmutableSeq queue;
            while (true) {
                int size = ((ImmutableSeq) this.urlFactory).size();
                queue = (ImmutableSeq) this.urlFactory;
                if (i >= size) {
                    break;
                }
                addTimeline(builder, (PeriodId) queue.get(i), timeline);
                i++;
            }
            if (!queue.contains((PeriodId) connectionFactory)) {
                addTimeline(builder, (PeriodId) connectionFactory, timeline);
            }
        } else {
            addTimeline(builder, (PeriodId) timerFactory, timeline);
            if (!Objects.equals((PeriodId) pathBuilderFactory, (PeriodId) timerFactory)) {
                addTimeline(builder, (PeriodId) pathBuilderFactory, timeline);
            }
            if (!Objects.equals((PeriodId) connectionFactory, (PeriodId) timerFactory) && !Objects.equals((PeriodId) connectionFactory, (PeriodId) pathBuilderFactory)) {
                addTimeline(builder, (PeriodId) connectionFactory, timeline);
            }
        }
        requestTelemetryFactory = builder.build(true);
    }

    /**
     * Null periods are skipped. A period found in the new timeline maps to that timeline, and one
     * found in neither the new timeline nor the old lookup is dropped.
     */
    public final void addTimeline(LookupBuilder builder, PeriodId periodId, MediaTimeline timeline) {
        if (periodId != null) {
            if (timeline.indexOfPeriod(periodId.uid) != -1) {
                builder.put(periodId, timeline);
                return;
            }
            // Fall back to the timeline previously recorded for this period.
            MediaTimeline previous = (MediaTimeline) ((ImmutableLookup) requestTelemetryFactory).get(periodId);
            if (previous != null) {
                builder.put(periodId, previous);
            }
        }
    }

    /**
     * Creates and connects a client only when a context is attached and no client exists yet, so
     * repeated calls do nothing.
     */
    public final void connectService() {
        synchronized (requestTelemetryFactory) {
            if ((Context) timerFactory == null || (CacheServiceClient) connectionFactory != null) {
                return;
            }
            ServiceConnectedCallback connectedCallback = new ServiceConnectedCallback(this, (byte) 0);
            ServiceFailedCallback failedCallback = new ServiceFailedCallback(this, (byte) 22);
            ServiceConnectionBase connection;
            // The lock order here is the requestTelemetryFactory object first, then this instance.
            synchronized (this) {
                connection = new CacheServiceClient((Context) timerFactory, AdServices.INSTANCE.threadProvider.getLooper(), connectedCallback, failedCallback, (byte) 0);
            }
            connectionFactory = connection;
            connection.connect();
        }
    }

    /**
     * Turns the message string into an error and delivers it to the handler in timerFactory.
     */
    @Override
    public final void onMessage(String str) {
        ((CompositeHandler) timerFactory).deliverError(FutureUtil.errorOf(str));
    }

    /**
     * Forwards the start only while the AtomicBoolean flag is set.
     */
    @Override
    public final void onStart() {
        if (((AtomicBoolean) pathBuilderFactory).get()) {
            ((AdEventSink) databaseManager).notifyStart();
        }
    }

    /**
     * While the flag is set, stops the session and enqueues the stopped signal under the queue's
     * own monitor.
     */
    @Override
    public final void onStop() {
        if (((AtomicBoolean) pathBuilderFactory).get()) {
            ((AdSession) urlFactory).stop();
            EventQueue queue = (QueueImpl) this.requestTelemetryFactory;
            synchronized (queue) {
                queue.enqueue(StopSignals.STOPPED);
            }
            return;
        }
    }

    /**
     * Leaves every slot null, for callers to fill for their role.
     */
    public DriveApiClient() {}
}
