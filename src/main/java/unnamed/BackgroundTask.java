/*
 * Runs one of several unrelated background jobs on a thread, chosen by kind, with its inputs held
 * in five untyped slots that each branch casts to its own types. Kind 0 opens a transport's
 * socket, directly or through a proxy, optionally wraps it in TLS, hands the streams to the reader
 * and writer, and always releases waiters. Kinds 1 to 9 post foreground work info, start an
 * activity, build a precache-cancel event, report and send a click, initialize a mediation
 * adapter, fill signal maps, or fetch conditional properties. Any other kind requests a consent
 * update and saves the result. The slots are set once by a constructor, and every cast is
 * unchecked, so the caller must put the right object in each slot that its kind reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class BackgroundTask implements Runnable {
    // Selects which task run() performs.
    public final byte kind;
    /**
     * Argument slots whose meaning depends on kind; a wrong type in a slot surfaces only as a
     * ClassCastException inside run().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * General constructor: slots map one to one to their parameters.
     */
    public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 0 constructor; note that the connected latch goes into third and the handshake barrier
     * into fourth, which is the order run() reads them in.
     */
    public BackgroundTask(Transport transport, CountDownLatch startLatch, CyclicBarrier handshakeBarrier, SocketHandler socketHandler, CountDownLatch connectedLatch) {
        this.kind = (byte) 0;
        this.first = transport;
        this.second = startLatch;
        this.fourth = handshakeBarrier;
        this.fifth = socketHandler;
        this.third = connectedLatch;
    }

    /**
     * Same as the general constructor but with first taken from the fifth parameter; marker is not
     * stored and only tells the overloads apart.
     */
    public BackgroundTask(Object second, Object third, Object fourth, Object fifth, Object first, byte kind, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
    }

    @Override
    public final void run() {
        // Kinds 0 to 9 have their own branches; every other value, including negatives, runs the
        // consent update in default.
        switch (this.kind) {
            case 0:
                // The source starts out wrapped around an empty TransportState, so the finally
                // block still has a source for the Framer if connecting fails before the socket
                // stream exists.
                TransportState transportState = new TransportState();
                StreamSource sourceOf = new StreamSource(transportState);
                try {
                    // Waits for the start signal, then waits at most 1000 ms for the other
                    // handshake thread at the barrier.
                    try {
                        ((CountDownLatch) this.second).await();
                        ((CyclicBarrier) this.fourth).await(1000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException interrupted) {
                        // Restores the interrupt flag and carries on connecting instead of
                        // returning.
                        Thread.currentThread().interrupt();
                    } catch (TimeoutException | BrokenBarrierException timeout) {
                        ((Transport) this.first).abort(0, ErrorCode.INTERNAL_ERROR, Status.INTERNAL.withDescription("Timed out waiting for second handshake thread. The transport executor pool may have run out of threads"));
                        // Even on this early return the finally block runs, so the reader is still
                        // installed and the connected latch released.
                        return;
                    }
                    Transport transport = (Transport) this.first;
                    ProxySpec proxySpec = transport.proxy;
                    // With no proxy, connects straight to the target IP and port through the plain
                    // socket factory.
                    if (proxySpec == null) {
                        transport.socket = transport.socketFactory.createSocket(transport.address.getAddress(), ((Transport) this.first).address.getPort());
                    } else {
                        InetSocketAddress socketAddress = proxySpec.address;
                        // A proxy spec without an address is turned into a StatusException, which
                        // the catch below reports through abort.
                        if (socketAddress == null) {
                            throw new StatusException(Status.UNKNOWN.withDescription("Unsupported SocketAddress implementation " + String.valueOf(socketAddress)));
                        }
                        // Tunnels to the proxy's target through the proxy address, passing its
                        // user and password.
                        transport.socket = transport.createProxiedSocket(proxySpec.target, socketAddress, proxySpec.user, proxySpec.password);
                    }
                    Transport secureTransport = (Transport) this.first;
                    SSLSocketFactory sslSocketFactory = secureTransport.sslSocketFactory;
                    // TLS is applied only when an SSL socket factory is configured; otherwise the
                    // session stays null and the channel is marked as having no security.
                    if (sslSocketFactory != null) {
                        HostnameVerifier hostnameVerifier = secureTransport.hostnameVerifier;
                        Socket socket = secureTransport.socket;
                        String authority = secureTransport.host;
                        URI uri = UriParser.parse(authority);
                        // Uses the host part of the authority when the parsed URI has one, else
                        // the whole authority string, as the name for hostname checking.
                        String host = uri.getHost() != null ? uri.getHost() : authority;
                        Transport sslTransport = (Transport) this.first;
                        // The wrapped socket replaces the plain one and its session is stored;
                        // later steps read the socket field again, so they see the TLS socket.
                        SSLSocket sslSocket = SslSockets.wrap(sslSocketFactory, hostnameVerifier, socket, host, sslTransport.getSslSpec(), sslTransport.sslOptions);
                        ((Transport) this.first).sslSession = sslSocket.getSession();
                        ((Transport) this.first).socket = sslSocket;
                    }
                    ((Transport) this.first).socket.setTcpNoDelay(true);
                    // From here on, the reader reads from the socket, not from the placeholder
                    // source.
                    sourceOf = new StreamSource(SocketUtils.sourceOf(((Transport) this.first).socket));
                    ((SocketHandler) this.fifth).attach(SocketUtils.sinkOf(((Transport) this.first).socket), ((Transport) this.first).socket);
                    Transport connected = (Transport) this.first;
                    TransportAttributes attributes = connected.attributes;
                    // Dereferences the attributes so a null fails here with a NullPointerException
                    // before the builder is made.
                    attributes.getClass();
                    AttributesBuilder builder = new AttributesBuilder(attributes);
                    builder.set(ConsentSdk.REMOTE_ADDRESS, ((Transport) this.first).socket.getRemoteSocketAddress());
                    builder.set(ConsentSdk.LOCAL_ADDRESS, ((Transport) this.first).socket.getLocalSocketAddress());
                    builder.set(ConsentSdk.SSL_SESSION, ((Transport) this.first).sslSession);
                    // Security level is derived from the session alone: null means NONE, any
                    // session means privacy and integrity.
                    builder.set(SecurityAttributes.SECURITY_LEVEL, ((Transport) this.first).sslSession == null ? ChannelSecurity.NONE : ChannelSecurity.PRIVACY_AND_INTEGRITY);
                    connected.attributes = builder.build();
                } catch (StatusException statusException) {
                    ((Transport) this.first).abort(0, ErrorCode.INTERNAL_ERROR, statusException.status);
                    return;
                } catch (Exception exception) {
                    ((Transport) this.first).fail(exception);
                    return;
                } finally {
                    // The reader is installed and waiters released on every path.
                    Transport transport = (Transport) this.first;
                    transport.eventLoop.getClass();
                    // The reader is built over whichever source is current: the socket stream on
                    // success, or the empty placeholder if connecting failed before that.
                    Framer framer = new Framer(sourceOf);
                    transport.reader = new ReaderRunnable(transport, framer);
                    ((CountDownLatch) this.third).countDown();
                }
                Object lock = ((Transport) this.first).lock;
                // The connected socket is published under the transport's lock; this point is
                // reached only on success, so the socket has been set.
                synchronized (lock) {
                    Transport transport = (Transport) this.first;
                    Socket socket = transport.socket;
                    Checks.notNull(socket, "socket");
                    transport.connectedSocket = socket;
                    SSLSession sslSession = ((Transport) this.first).sslSession;
                    if (sslSession != null) {
                        new SslSessionInfo(sslSession);
                    }
                }
                return;
            case 1:
                try {
                    // A cancelled completer skips the work but is still completed with null below.
                    if (!(((Completer) this.second).state instanceof CancelledState)) {
                        String uuid = ((UUID) this.third).toString();
                        int state = ((WorkRuntime) this.first).states.getState(uuid);
                        // A state of 0 or a finished state means the work is no longer running, so
                        // setting foreground info now is a misuse and fails the completer through
                        // the catch.
                        if (state == 0 || StringFormatter.isFinished(state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkRuntime) this.first).notifications.put(uuid, (ForegroundInfo) this.fourth);
                        Context context = (Context) this.fifth;
                        // The intent carries the work id and its foreground info; the info is also
                        // kept in notifications under the same id.
                        Intent intent = ServiceIntents.create(context, uuid, (ForegroundInfo) this.fourth);
                        context.startService(intent);
                    }
                    ((Completer) this.second).complete(null);
                    return;
                } catch (Throwable failure) {
                    ((Completer) this.second).completeExceptionally(failure);
                    return;
                }
            case 2:
                ((ActivityRef) this.second).presenter.release();
                // The presenter is released first, then the two texts and the map are packed into
                // the intent started for result with request code 0.
                String primaryText = (String) this.fourth;
                String secondaryText = (String) this.fifth;
                Intent activityIntent = AbstractFutureSupport.createIntent(primaryText, secondaryText, (HashMap) this.first);
                ((Activity) this.third).startActivityForResult(activityIntent, 0);
                return;
            case 3:
                HashMap eventMap = new HashMap();
                eventMap.put("event", "precacheCanceled");
                eventMap.put("src", (String) this.second);
                String cachedSrc = (String) this.third;
                // cachedSrc and message are optional and are added only when non-empty, while src,
                // type and reason are always present.
                if (!TextUtils.isEmpty(cachedSrc)) {
                    eventMap.put("cachedSrc", cachedSrc);
                }
                String reason = (String) this.fourth;
                // 65535 is the sentinel for an unknown reason; it falls through to the default
                // type below. The reason must be non-null, since hashCode() is called on it.
                char reasonIndex = 65535;
                // Switches on String.hashCode() and then confirms with equals(), so two strings
                // with the same hash cannot be confused.
                switch (reason.hashCode()) {
                    case -1947652542:
                        if (reason.equals("interrupted")) {
                            reasonIndex = 0;
                            break;
                        }
                        break;
                    case -1396664534:
                        if (reason.equals("badUrl")) {
                            reasonIndex = 1;
                            break;
                        }
                        break;
                    case -1347010958:
                        if (reason.equals("inProgress")) {
                            reasonIndex = 2;
                            break;
                        }
                        break;
                    case -918817863:
                        if (reason.equals("downloadTimeout")) {
                            reasonIndex = 3;
                            break;
                        }
                        break;
                    case -659376217:
                        if (reason.equals("contentLengthMissing")) {
                            reasonIndex = 4;
                            break;
                        }
                        break;
                    case -642208130:
                        if (reason.equals("playerFailed")) {
                            reasonIndex = 5;
                            break;
                        }
                        break;
                    case -354048396:
                        if (reason.equals("sizeExceeded")) {
                            reasonIndex = 6;
                            break;
                        }
                        break;
                    case -32082395:
                        if (reason.equals("externalAbort")) {
                            reasonIndex = 7;
                            break;
                        }
                        break;
                    case 96784904:
                        if (reason.equals("error")) {
                            reasonIndex = '\b';
                            break;
                        }
                        break;
                    case 580119100:
                        if (reason.equals("expireFailed")) {
                            reasonIndex = '\t';
                            break;
                        }
                        break;
                    case 725497484:
                        if (reason.equals("noCacheDir")) {
                            reasonIndex = '\n';
                            break;
                        }
                        break;
                }
                // Maps reason to a category, for example "badUrl" gives index 1 and type
                // "network", "sizeExceeded" gives index 6 and type "policy", "noCacheDir" gives
                // index 10 and type "io". Every other known reason and any unknown one stays
                // "internal".
                String type = "internal";
                switch (reasonIndex) {
                    case 1:
                    case 3:
                        type = "network";
                        break;
                    case 6:
                    case 7:
                        type = "policy";
                        break;
                    case '\t':
                    case '\n':
                        type = "io";
                        break;
                    default:
                        break;
                }
                eventMap.put("type", type);
                // The raw reason string is sent along with its derived type.
                eventMap.put("reason", reason);
                String messageText = (String) this.fifth;
                if (!TextUtils.isEmpty(messageText)) {
                    eventMap.put("message", messageText);
                }
                ((AbstractSubscription2) this.first).send(eventMap);
                return;
            case 4:
                BooleanFlag flag = AdInit.registerAttributionFlag;
                // The flag only picks which reporter and report name record the error; the click
                // URL is sent in both cases.
                boolean attributionEnabled = (Boolean) AdSettingsHolder.settings.flags.get(flag);
                Throwable error = (Throwable) this.third;
                ClickData clickData = (ClickData) ((ClientHolder) this.second).data;
                if (attributionEnabled) {
                    ReporterFactory.forTracking(clickData.context).report("AttributionReporting.registerSourceAndPingClickUrl", error);
                } else {
                    ReporterFactory.forSampled(clickData.context).report("AttributionReportingSampled.registerSourceAndPingClickUrl", error);
                }
                SignalPayload signalPayload = (SignalPayload) this.first;
                String clickUrl = (String) this.fifth;
                ((SignalSender) this.fourth).send(clickUrl, signalPayload, null, null);
                return;
            case 5:
                AdapterInitializer adapterInitializer = (AdapterInitializer) this.second;
                String adapterClass = (String) this.third;
                InitListener initListener = (InitListener) this.fourth;
                AdapterHolder adapterHolder = (AdapterHolder) this.fifth;
                ArrayList adapterConfigs = (ArrayList) this.first;
                adapterInitializer.getClass();
                try {
                    // This one adapter class is reported as skipped and never initialized.
                    if (Objects.equals(adapterClass, "com.google.ads.mediation.admob.AdMobAdapter")) {
                        initListener.onSkipped();
                        return;
                    }
                    Context adapterContext = (Context) adapterInitializer.contextRef.get();
                    // Falls back to the application context when the held context reference yields
                    // null.
                    if (adapterContext == null) {
                        adapterContext = adapterInitializer.appContext;
                    }
                    try {
                        adapterHolder.adapter.initialize(new ContextWrapper2(adapterContext), initListener, adapterConfigs);
                        return;
                    } catch (Throwable initFailure) {
                        throw new InitializationException(initFailure);
                    }
                } catch (InitializationException missingInitialize) {
                    try {
                        initListener.onFailure("Failed to initialize adapter. " + adapterClass + " does not implement the initialize() method.");
                        return;
                    } catch (RemoteException ignored) {
                        return;
                    }
                } catch (RemoteException remoteError) {
                    throw new WrappedException(remoteError, (byte) 12);
                }
            case 6:
                String bds = (String) this.first;
                SignalCollector signalCollector = (SignalCollector) this.second;
                HashMap collected = (HashMap) this.third;
                Context viewContext = (Context) this.fourth;
                View view = (View) this.fifth;
                collected.putAll(signalCollector.signals.collect());
                signalCollector.enrich(collected);
                collected.put("f", "c");
                collected.put("ctx", viewContext);
                collected.put("view", view);
                collected.put("act", null);
                collected.put("bds", bds);
                return;
            case 7:
                SignalCollector viewCollector = (SignalCollector) this.second;
                HashMap viewSignals = (HashMap) this.third;
                Context activityContext = (Context) this.fourth;
                View targetView = (View) this.fifth;
                Activity ownerActivity = (Activity) this.first;
                viewSignals.putAll(viewCollector.signals.collectWithView(activityContext, targetView));
                viewCollector.enrich(viewSignals);
                viewSignals.put("f", "v");
                viewSignals.put("ctx", activityContext);
                viewSignals.put("view", targetView);
                viewSignals.put("act", ownerActivity);
                viewSignals.put("bds", null);
                return;
            case 8:
                AtomicReference conditionalResult = (AtomicReference) this.second;
                // The result reference doubles as the monitor; the value is set before notify, so
                // a thread waiting on it sees the result when it wakes.
                synchronized (conditionalResult) {
                    try {
                        try {
                            ConditionalHost conditionalHost = (ConditionalHost) this.first;
                            RemoteSession remoteSession = conditionalHost.session;
                            if (remoteSession != null) {
                                conditionalResult.set(remoteSession.getConditional((String) this.third, (String) this.fourth, (ConditionalOptions) this.fifth));
                                // The host is released only after a successful remote call.
                                conditionalHost.release();
                            } else {
                                ServiceLogger logger = ((ServiceOwner) conditionalHost.owner).logger;
                                ServiceOwner.checkInitialized(logger);
                                logger.errorLog.error("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.third, (String) this.fourth);
                                // With no service session, the result is an empty list, not null.
                                conditionalResult.set(Collections.EMPTY_LIST);
                            }
                        } catch (RemoteException remoteException) {
                            ServiceLogger logger = ((ServiceOwner) ((ConditionalHost) this.first).owner).logger;
                            ServiceOwner.checkInitialized(logger);
                            logger.errorLog.error("(legacy) Failed to get conditional properties; remote exception", null, (String) this.third, remoteException);
                            ((AtomicReference) this.second).set(Collections.EMPTY_LIST);
                        }
                        conditionalResult.notify();
                        return;
                    } catch (Throwable failure) {
                        ((AtomicReference) this.second).notify();
                        throw failure;
                    }
                }
            case 9:
                ResultCallback resultCallback = (ResultCallback) this.fifth;
                String name = (String) this.third;
                String origin = (String) this.second;
                ConditionalHost listHost = (ConditionalHost) this.first;
                ServiceOwner serviceOwner = (ServiceOwner) listHost.owner;
                // Starts empty, so the callback gets an empty list when there is no session or the
                // remote call fails.
                ArrayList properties = new ArrayList<>();
                try {
                    RemoteSession listSession = listHost.session;
                    if (listSession != null) {
                        // The argument order here is origin then name.
                        properties = ConditionalList.parse(listSession.getConditional(origin, name, (ConditionalOptions) this.fourth));
                        listHost.release();
                    } else {
                        ServiceLogger logger = serviceOwner.logger;
                        ServiceOwner.checkInitialized(logger);
                        logger.errorLog.report(origin, name, "Failed to get conditional properties; not connected to service");
                    }
                    return;
                } catch (RemoteException remoteException) {
                    ServiceLogger logger = serviceOwner.logger;
                    ServiceOwner.checkInitialized(logger);
                    logger.errorLog.error("Failed to get conditional properties; remote exception", origin, name, remoteException);
                    return;
                } finally {
                    // Runs on every path, including both early returns, so the callback is always
                    // called exactly once.
                    ConditionalList conditionals = serviceOwner.conditionals;
                    ServiceOwner.checkReady(conditionals);
                    conditionals.deliver(resultCallback, properties);
                }
            default:
                ConsentHolder consentHolder = (ConsentHolder) this.second;
                Handler handler = (Handler) consentHolder.handler;
                StatusRegistry statusRegistry = (StatusRegistry) consentHolder.registry;
                Activity activity = (Activity) this.third;
                MediaFileHelper mediaFileHelper = (MediaFileHelper) this.fourth;
                ConsentCallback consentCallback = (ConsentCallback) this.fifth;
                ConsentCallback errorCallback = (ConsentCallback) this.first;
                try {
                    ConsentSdk.initialize((Application) consentHolder.application);
                    // Builds consent parameters from the activity, converts them and parses them
                    // into a result.
                    ConsentResult consentResult = ((ConsentParser) consentHolder.parser).parse(consentHolder.convert(((AppStateHolder) consentHolder.appState).buildConsentParams(activity, mediaFileHelper)));
                    ConsentPreferences consentPreferences = (ConsentPreferences) consentHolder.prefs;
                    byte status = consentResult.status;
                    // commit() writes synchronously, so the stored status is on disk before the
                    // next step.
                    consentPreferences.preferences.edit().putInt("consent_status", status).commit();
                    int requirement = consentResult.privacyOptionsRequirementStatus;
                    SharedPreferences.Editor editor = consentPreferences.preferences.edit();
                    String requirementName;
                    // Only values 1 to 3 have names; any other value throws a
                    // NullPointerException, which the RuntimeException catch turns into an error
                    // callback.
                    if (requirement == 1) {
                        requirementName = "UNKNOWN";
                    } else if (requirement == 2) {
                        requirementName = "NOT_REQUIRED";
                    } else if (requirement == 3) {
                        requirementName = "REQUIRED";
                    } else {
                        throw new NullPointerException();
                    }
                    editor.putString("privacy_options_requirement_status", requirementName).commit();
                    ConsentState consentState = (ConsentState) consentHolder.state;
                    ConsentStatus consentStatus = (ConsentStatus) consentResult.consentStatus;
                    consentState.value.set(consentStatus);
                    // Marks the status registry entry done with no error; the failure paths use
                    // the same codes with a message.
                    statusRegistry.update((Queue) statusRegistry.queue.get(), 8, 9, null);
                    ((ExecutorHolder) consentHolder.executorHolder).executor.execute(new ConsentUpdateTask(consentHolder, consentCallback, consentResult, (byte) 25));
                    return;
                } catch (ConsentException consentError) {
                    String message = StringConcat.concat("RequestConsentUpdate exception. Error: ", consentError.getMessage(), ", cause: ", String.valueOf(consentError.getCause()));
                    statusRegistry.update((Queue) statusRegistry.queue.get(), 8, 9, message);
                    // Consent errors are passed to the error callback unchanged, posted to the
                    // handler's thread.
                    handler.post(new ConsentCallbackTask(errorCallback, consentError, (byte) 0));
                    return;
                } catch (RuntimeException runtimeError) {
                    String message = "RequestConsentUpdate RuntimeException. ".concat(String.valueOf(runtimeError.getMessage()));
                    statusRegistry.update((Queue) statusRegistry.queue.get(), 8, 9, message);
                    String details = "Caught exception when trying to request consent info update: ".concat(String.valueOf(Log.getStackTraceString(runtimeError)));
                    // Other runtime errors are wrapped in a ConsentException with code 1 that
                    // carries the full stack trace.
                    ConsentException consentException = new ConsentException(1, details);
                    handler.post(new ConsentCallbackTask(errorCallback, consentException, (byte) 1));
                    return;
                }
        }
    }
}
