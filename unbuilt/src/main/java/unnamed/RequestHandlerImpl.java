/*
 * RequestHandler for native-ad (kind 0) or banner-ad (kind 1) builders, chosen by which
 * constructor runs. It claims a request only when the spec carries a payload with content. It
 * handles the request by submitting a RequestTask on the stored executor and returning the pending
 * task with a failure logger attached. The feature flag is read from AdsConfig once, at
 * construction.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestHandlerImpl implements RequestHandler {
    public final byte kind;
    public final Context context;
    public final TaskScheduler scheduler;
    /**
     * Either a NativeAdBuilder or a BannerAdBuilder, matching kind; kept as Object so both
     * constructors can share the field.
     */
    public final Object builder;
    public final Executor executor;
    public final VersionInfo versionInfo;
    public final AdComponentFactory componentFactory;
    public final AdEventLogger eventLogger;
    public final boolean featureEnabled;
    public final ResponseTracker responseTracker;
    public final PingReporter pingReporter;
    public final PingSender pingSender;

    public RequestHandlerImpl(Context context, VersionInfo versionInfo, TaskScheduler scheduler, Executor executor, NativeAdBuilder builder, AdComponentFactory componentFactory, AdEventLogger eventLogger, ResponseTracker responseTracker, PingReporter pingReporter, PingSender pingSender) {
        this.kind = 0;
        this.context = context;
        this.scheduler = scheduler;
        this.builder = builder;
        this.executor = executor;
        this.versionInfo = versionInfo;
        this.componentFactory = componentFactory;
        this.eventLogger = eventLogger;
        ConfigFlag flag = ConfigFlags.HANDLER_FEATURE;
        // The flag must be present in AdsConfig, because unboxing a missing value throws and
        // aborts construction.
        this.featureEnabled = ((Boolean) AdsConfig.INSTANCE.flags.get(flag)).booleanValue();
        this.responseTracker = responseTracker;
        this.pingReporter = pingReporter;
        this.pingSender = pingSender;
    }

    public RequestHandlerImpl(Context context, VersionInfo versionInfo, TaskScheduler scheduler, Executor executor, BannerAdBuilder builder, AdComponentFactory componentFactory, AdEventLogger eventLogger, ResponseTracker responseTracker, PingReporter pingReporter, PingSender pingSender) {
        this.kind = 1;
        this.context = context;
        this.scheduler = scheduler;
        this.builder = builder;
        this.executor = executor;
        this.versionInfo = versionInfo;
        this.componentFactory = componentFactory;
        this.eventLogger = eventLogger;
        ConfigFlag flag = ConfigFlags.HANDLER_FEATURE;
        this.featureEnabled = ((Boolean) AdsConfig.INSTANCE.flags.get(flag)).booleanValue();
        this.responseTracker = responseTracker;
        this.pingReporter = pingReporter;
        this.pingSender = pingSender;
    }

    @Override
    public final boolean shouldHandle(RequestTarget target, RequestSpec spec) {
        switch (this.kind) {
            case 0:
                RequestPayload payload = spec.payload;
                // Both kinds use the same test; a null payload or null content means the request
                // is declined.
                return payload != null && payload.content != null;
            default:
                RequestPayload payload2 = spec.payload;
                return payload2 != null && payload2.content != null;
        }
    }

    @Override
    public final PendingResult handle(RequestTarget target, RequestSpec spec) {
        Executor executor = this.executor;
        switch (this.kind) {
            case 0:
                // Each request gets its own fresh TaskState, so no state is shared between calls.
                TaskState state = new TaskState((byte) 29);
                // The task gets this handler, the spec and the target. Kind 0 uses task kind 8
                // with logger kind 8, while kind 1 uses task kind 10 with logger kind 9.
                PendingTask future = FutureUtils.submit(ExecutionMode.DEFAULT, new RequestTask(this, spec, target, state, (byte) 8), executor);
                // The failure logger is registered on the same executor that runs the task.
                future.addListener(new FailureLogger((byte) 8), executor);
                return future;
            default:
                TaskState state2 = new TaskState((byte) 29);
                PendingTask future2 = FutureUtils.submit(ExecutionMode.DEFAULT, new RequestTask(this, spec, target, state2, (byte) 10), executor);
                future2.addListener(new FailureLogger((byte) 9), executor);
                return future2;
        }
    }
}
