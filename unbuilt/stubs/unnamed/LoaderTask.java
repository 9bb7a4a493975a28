// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class LoaderTask implements Runnable {
    public LoaderTask(int a0, Object a1, Object a2, Object a3) {}
    public LoaderTask() {}
    @Override public void run() { }
}
