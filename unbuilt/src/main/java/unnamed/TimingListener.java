/*
 * A stage listener with two modes, fixed by which constructor is used. In mode 0, for any stage
 * present in the map, it records on the tick recorder the stage's started, succeeded or failed
 * marker. In mode 1, only while the TIMING_ENABLED flag is on, it stores the renderer start time
 * on load and the render duration on measure or failure. Also in mode 1, loads of the preloaded
 * loader or server transaction stages set the load time and submit a task carrying that time to
 * the reporter's executor.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Map;

public final class TimingListener implements StageListener {
    /**
     * The mode decides the types of state and sink: 0 pairs a marker map with a TickRecorder, and
     * 1 pairs RenderTiming with RenderReporter. Every cast below relies on that pairing.
     */
    public final int mode;
    public final Object state;
    public final Object sink;

    public TimingListener(RenderTiming timing, RenderReporter reporter) {
        this.mode = 1;
        this.state = timing;
        this.sink = reporter;
    }

    @Override
    public final void onEvent(String str) {
        int i = this.mode;
    }

    @Override
    public final void onFailure(LoadStage stage, String str, Throwable th) {
        switch (this.mode) {
            case 0:
                {
                    Map markers = (Map) this.state;
                    // Stages without an entry in the map are ignored, so get never returns null to
                    // the dereference below.
                    if (markers.containsKey(stage)) {
                        ((TickRecorder) this.sink).record(((StageMarkers) markers.get(stage)).failed);
                    }
                    return;
                }
            default:
                {
                    FlagDef flag = AdConfigFlags.TIMING_ENABLED;
                    if ((Boolean) ClientSettings.INSTANCE.flagStore.getValue(flag) && LoadStage.RENDERER == stage) {
                        RenderTiming timing = (RenderTiming) this.state;
                        // No duration is stored while the start time is 0. For example, a start at
                        // 1000 ms and a failure at 1600 ms stores 600.
                        if (timing.getStartTime() != 0L) {
                            // getClass is called only to null-check the clock. The time itself
                            // comes from SystemClock.elapsedRealtime.
                            ServiceRegistry.instance.clock.getClass();
                            long duration = SystemClock.elapsedRealtime() - timing.getStartTime();
                            // The code locks timing first and then durationLock, and onLoad uses
                            // the same outer lock before startLock. Keep this order in any new
                            // code that takes both locks.
                            synchronized (timing) {
                                synchronized (timing.durationLock) {
                                    timing.renderDuration = duration;
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onLoad(String str, LoadStage stage) {
        switch (this.mode) {
            case 0:
                {
                    Map markers = (Map) this.state;
                    if (markers.containsKey(stage)) {
                        ((TickRecorder) this.sink).record(((StageMarkers) markers.get(stage)).started);
                    }
                    return;
                }
            default:
                {
                    FlagDef flag = AdConfigFlags.TIMING_ENABLED;
                    // When the flag is off, no timing is recorded and no task is submitted.
                    if ((Boolean) ClientSettings.INSTANCE.flagStore.getValue(flag)) {
                        if (LoadStage.RENDERER == stage) {
                            RenderTiming timing = (RenderTiming) this.state;
                            ServiceRegistry.instance.clock.getClass();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            synchronized (timing) {
                                synchronized (timing.startLock) {
                                    timing.startTime = elapsedRealtime;
                                }
                            }
                        } else if (LoadStage.PRELOADED_LOADER == stage || LoadStage.SERVER_TRANSACTION == stage) {
                            RenderTiming timing = (RenderTiming) this.state;
                            ServiceRegistry.instance.clock.getClass();
                            timing.markLoaded(SystemClock.elapsedRealtime());
                            TaskOwner reporter = (RenderReporter) this.sink;
                            long loadedAt = timing.getLoadedAt();
                            SwitchTask task = new SwitchTask(reporter, loadedAt, 7);
                            ((TaskQueue) reporter.executor).submit(task);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onMeasured(String str, LoadStage stage) {
        switch (this.mode) {
            case 0:
                {
                    Map markers = (Map) this.state;
                    if (markers.containsKey(stage)) {
                        ((TickRecorder) this.sink).record(((StageMarkers) markers.get(stage)).succeeded);
                    }
                    return;
                }
            default:
                {
                    FlagDef flag = AdConfigFlags.TIMING_ENABLED;
                    // This repeats the failure branch, so whichever of measure or failure comes
                    // later overwrites renderDuration.
                    if ((Boolean) ClientSettings.INSTANCE.flagStore.getValue(flag) && LoadStage.RENDERER == stage) {
                        RenderTiming timing = (RenderTiming) this.state;
                        if (timing.getStartTime() != 0L) {
                            ServiceRegistry.instance.clock.getClass();
                            long duration = SystemClock.elapsedRealtime() - timing.getStartTime();
                            synchronized (timing) {
                                synchronized (timing.durationLock) {
                                    timing.renderDuration = duration;
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    private final void onEnd(String str) {
    }

    private final void onStart(String str) {
    }

    public TimingListener(TickRecorder recorder, Map markers) {
        // Mode 0 works with the map's StageMarkers.
        this.mode = 0;
        this.state = markers;
        this.sink = recorder;
    }
}
