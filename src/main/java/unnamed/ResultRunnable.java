package unnamed;

import kotlin.jvm.functions.Function1;

/** Hands a backup or restore outcome (true when it went through) to its callback on the UI thread. */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final boolean success;

    public ResultRunnable(boolean success, Object callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.success = success;
    }

    public ResultRunnable(int kind, Object callback, boolean success) {
        this.kind = kind;
        this.callback = callback;
        this.success = success;
    }

    @Override
    public final void run() {
        ((Function1) callback).invoke(Boolean.valueOf(success));
    }
}
