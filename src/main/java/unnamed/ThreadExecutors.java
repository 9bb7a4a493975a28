/*
 * Static holders for shared executors: the Play services main-thread executor, a single JobRunner,
 * and one TaskQueue created with the argument 1.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public abstract class ThreadExecutors {
    public static final Executor MAIN_EXECUTOR = TaskExecutors.MAIN_THREAD;
    public static final JobRunner JOB_RUNNER;
    public static final TaskQueue TASK_QUEUE = new TaskQueue(1);

    static {
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        JOB_RUNNER = new JobRunner();
    }
}
