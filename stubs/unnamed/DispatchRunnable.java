// Stand-in for a piece of Kotlin coroutines / concurrency helpers of the libraries that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(int a0, BackgroundRunner a1, android.content.Context a2, BackgroundTask a3) {}
    public DispatchRunnable() {}
    @Override public void run() { }
}
