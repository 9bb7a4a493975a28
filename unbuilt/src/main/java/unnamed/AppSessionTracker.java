package unnamed;

import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.HashSet;

public final class AppSessionTracker implements y94 {
    public final ls4 sessionTimer;
    public final lf2 sessionId;
    public final x67 prefsStore;
    public final Object lock = new Object();
    public final HashSet listeners = new HashSet();
    public final HashSet pendingListeners = new HashSet();
    public boolean started;

    public AppSessionTracker(String instanceId, x67 prefsStore) {
        this.sessionTimer = new ls4(instanceId, prefsStore);
        this.prefsStore = prefsStore;
        lf2 sessionId = new lf2(18, false);
        sessionId.b = BigInteger.ONE;
        sessionId.c = "0";
        this.sessionId = sessionId;
    }

    @Override
    public final void I(boolean isForeground) {
        et7.C.k.getClass();
        // Despite its name, this holds the current wall-clock time, not a gap; the foreground
        // branch subtracts the stored background time from it, and the background branch stores
        // it.
        long sessionGapMs = System.currentTimeMillis();
        if (isForeground) {
            long lastBackgroundTimeMs = this.prefsStore.u();
            synchronized (this.lock) {
                // Example: backgrounded at 1,000,000 ms and resumed at 1,400,000 ms gives a gap of
                // 400,000; with a limit of 300,000, d becomes -1, and with a limit of 500,000, d
                // is restored from w().
                if (sessionGapMs - lastBackgroundTimeMs > ((Long) c64.e.c.a(nd4.C1)).longValue()) {
                    this.sessionTimer.d = -1;
                } else {
                    this.sessionTimer.d = this.prefsStore.w();
                }
            }
            this.started = true;
            return;
        }
        this.prefsStore.n();
        x67 prefsStore = this.prefsStore;
        // The store's own lock a guards o and the editor; the write and the o() call happen only
        // when the time changed, so a repeated call with the same millisecond writes nothing.
        synchronized (prefsStore.a) {
            if (prefsStore.o != sessionGapMs) {
                SharedPreferences.Editor editor = prefsStore.g;
                prefsStore.o = sessionGapMs;
                if (editor != null) {
                    editor.putLong("app_last_background_time_ms", sessionGapMs);
                    prefsStore.g.apply();
                }
                prefsStore.o();
            }
        }
        // Runs after the timestamp is handled, handing the timer's current d to the store.
        this.prefsStore.v(this.sessionTimer.d);
    }

    public final void dispatchEvent(re7 event, long deviceTimeUs) {
        synchronized (this.lock) {
            this.sessionTimer.e(event, deviceTimeUs);
        }
    }

    public final void addListener(hs4 listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    public final void addListeners(HashSet listeners) {
        synchronized (this.lock) {
            this.listeners.addAll(listeners);
        }
    }

    public final void flushNow() {
        synchronized (this.lock) {
            this.sessionTimer.g();
        }
    }

    public final void flushPending() {
        synchronized (this.lock) {
            this.sessionTimer.g();
        }
    }

    public final void onStart() {
        synchronized (this.lock) {
            this.sessionTimer.a();
        }
    }

    public final void onStop() {
        synchronized (this.lock) {
            this.sessionTimer.b();
        }
    }
}
