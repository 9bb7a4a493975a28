// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class FutureListener implements Runnable {
    public final int kind;
    public final Object future;
    public final Object callback;

    public FutureListener(int kind, Object future, Object callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
