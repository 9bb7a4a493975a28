package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs a cloud backup or restore task on its own thread (kind 7). When the task throws, the
 * callback is told on the UI thread that nothing went through.
 */
public final class Worker implements Runnable {
    public final Function0<Object> task;
    public final DriveBackup helper;
    public final Object callback;
    public final byte kind;

    public Worker(Function0<Object> task, DriveBackup helper, Object callback, byte kind) {
        this.task = task;
        this.helper = helper;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            task.invoke();
        } catch (Exception e) {
            helper.activity.runOnUiThread(new PostAction(callback, (byte) 18));
        }
    }
}
