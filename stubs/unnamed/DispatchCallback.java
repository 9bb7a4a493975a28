// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class DispatchCallback {
    public final Object success;
    public final Object error;
    public final boolean flag;

    public DispatchCallback(Object success, Object error, boolean flag) {
        this.success = success;
        this.error = error;
        this.flag = flag;
    }
}
