// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class WorkerThreadFactory implements java.util.concurrent.ThreadFactory {
    public WorkerThreadFactory(int a0) {}
    public WorkerThreadFactory() {}
    @Override public Thread newThread(Runnable r) { return new Thread(r); }
}
