/*
 * A timed entry that runs its TaskBody when run() is called. toString() adds the task to the
 * parent's text, and schedule() does nothing.
 */
package unnamed;

public final class DelayedTask extends TimedEntry {
    public final TaskBody task;

    public DelayedTask(long j2, TaskBody task) {
        super(j2);
        this.task = task;
    }

    // The measurement role (ObjectHolder's trigger retry) keeps no task and schedules nothing.
    public DelayedTask(Object registrar, Object host, int kind) {
        this(0L, null);
    }

    public final void schedule(long delayMillis) {
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return new StringBuilder(super.toString()).append(this.task).toString();
    }
}
