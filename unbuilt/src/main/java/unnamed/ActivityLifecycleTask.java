/*
 * Runnable posted for activity lifecycle changes in a measurement runtime. Mode 0 handles a resume
 * and any other mode a pause, both stamped with the time given at construction. A pause posts a
 * DelayedPauseTask on the state tracker's handler 2000 ms ahead, and a resume removes that pending
 * runnable, so a resume within two seconds cancels the delayed pause work. Each step first asserts
 * that it runs on the worker thread and, where checked, that its component is initialized.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final byte mode;
    public final long time;
    public final ActivityStateTracker tracker;

    public ActivityLifecycleTask(ActivityStateTracker target, long time, byte mode) {
        this.mode = mode;
        // Both branches store the same fields and reject a null tracker; mode only matters in run.
        switch (this.mode) {
            case 1:
                this.time = time;
                Objects.requireNonNull(target);
                this.tracker = target;
                break;
            default:
                this.time = time;
                Objects.requireNonNull(target);
                this.tracker = target;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.tracker.assertWorkerThread();
                this.tracker.assertInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) this.tracker.runtime;
                MeasurementRuntime.checkLogger(runtime.logger);
                runtime.logger.timingLog.log(this.time, "Activity resumed, time");
                // The engagement timer restarts from the resume time when tracking is enabled or
                // the app was backgrounded. Any pending timer task is cancelled first, then both
                // start and last time become this.time.
                if (runtime.config.isTrackingEnabled() || this.tracker.backgrounded) {
                    this.tracker.engagementTimer.assertWorkerThread();
                    this.tracker.engagementTimer.pendingTask.cancel();
                    EngagementTimer timer = this.tracker.engagementTimer;
                    timer.startTime = this.time;
                    timer.lastTime = this.time;
                }

                IdleScheduler scheduler = this.tracker.idleScheduler;
                MeasurementRuntime schedulerRuntime = (MeasurementRuntime) scheduler.runtime;
                scheduler.assertWorkerThread();
                // Removes pause work posted by an earlier pause run, if any is still set.
                if (scheduler.pendingRunnable != null) {
                    ActivityStateTracker stateTracker = schedulerRuntime.stateTracker;
                    MeasurementRuntime.checkComponent(stateTracker);
                    stateTracker.assertWorkerThread();
                    stateTracker.assertInitialized();
                    stateTracker.handler.removeCallbacks(scheduler.pendingRunnable);
                }

                ActivityStateTracker currentTracker = schedulerRuntime.stateTracker;
                MeasurementRuntime.checkComponent(currentTracker);
                currentTracker.assertWorkerThread();
                currentTracker.backgrounded = false;
                resumeSync:
                {
                    // When resumeFlag is on, app metadata is sent to the service. A remote client
                    // reporting a service version below 262300 skips the send through the labelled
                    // break, while a non-remote client always sends.
                    if (((Boolean) FeatureFlags.resumeFlag.get(null)).booleanValue()) {
                        DeferredReporter reporter = schedulerRuntime.deferredReporter;
                        MeasurementRuntime.checkComponent(reporter);
                        reporter.assertWorkerThread();
                        reporter.assertReady();
                        MeasurementRuntime reporterRuntime = (MeasurementRuntime) reporter.runtime;
                        RemoteServiceClient client = reporterRuntime.serviceClient();
                        client.assertWorkerThread();
                        client.assertReady();
                        if (client.isRemote()) {
                            MeasurementUtils utils = ((MeasurementRuntime) client.runtime).utils;
                            MeasurementRuntime.checkUtils(utils);
                            if (utils.serviceVersion() < 262300) break resumeSync;
                        }

                        RemoteServiceClient metadataClient = reporterRuntime.serviceClient();
                        metadataClient.assertWorkerThread();
                        metadataClient.assertReady();
                        AppMetadata metadata = metadataClient.buildAppMetadata(true);
                        metadataClient.post(new ServiceCallTask(metadataClient, metadata, (byte)1));
                    }
                }

                SessionRecorder recorder = this.tracker.sessionRecorder;
                recorder.assertWorkerThread();
                MeasurementRuntime recorderRuntime = (MeasurementRuntime) recorder.runtime;
                boolean enabled = recorderRuntime.isEnabled();
                TimeSource clock = recorderRuntime.clock;
                // Times are recorded only when the runtime is enabled. clock is only null-checked;
                // the values come from System.currentTimeMillis and SystemClock.elapsedRealtime
                // directly.
                if (enabled) {
                    clock.getClass();
                    recorder.recordTimes(System.currentTimeMillis(), SystemClock.elapsedRealtime());
                    return;
                }
                break;
            default:
                this.tracker.assertWorkerThread();
                this.tracker.assertInitialized();
                MeasurementRuntime pausedRuntime = (MeasurementRuntime) this.tracker.runtime;
                MeasurementRuntime.checkLogger(pausedRuntime.logger);
                pausedRuntime.logger.timingLog.log(this.time, "Activity paused, time");
                IdleScheduler pauseScheduler = this.tracker.idleScheduler;
                MeasurementRuntime pauseSchedulerRuntime = (MeasurementRuntime) pauseScheduler.runtime;
                TimeSource pauseClock = pauseSchedulerRuntime.clock;
                pauseClock.getClass();
                long now = System.currentTimeMillis();
                // The delayed task gets both the current wall-clock time and the pause time from
                // construction.
                pauseScheduler.pendingRunnable = new DelayedPauseTask(pauseScheduler, now, this.time);
                ActivityStateTracker pauseTracker = pauseSchedulerRuntime.stateTracker;
                MeasurementRuntime.checkComponent(pauseTracker);
                pauseTracker.assertWorkerThread();
                pauseTracker.assertInitialized();
                // The resume branch removes this same runnable reference from the handler if it
                // has not run yet.
                pauseTracker.handler.postDelayed(pauseScheduler.pendingRunnable, 2000L);
                // On pause, the engagement timer's pending task is cancelled only when tracking is
                // enabled.
                if (pausedRuntime.config.isTrackingEnabled()) {
                    this.tracker.engagementTimer.pendingTask.cancel();
                }
        }
    }
}
