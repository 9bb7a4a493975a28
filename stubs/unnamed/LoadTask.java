// Stand-in for a piece of media playback (ExoPlayer-style) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class LoadTask implements Runnable {
    public Fetcher fetcher;
    public Object sourceKey;
    public LoadTask(Object a0, Object a1, Object a2, int a3) {}
    public LoadTask(Object a0, Object a1, Object a2) {}
    public LoadTask() {}
    @Override public void run() { }

    // The data fetcher of a Glide load that TypedHolder2's callbacks ask for its data source.
    public interface Fetcher {
        Object dataSource();
    }
}
