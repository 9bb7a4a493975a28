// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class CallbackWrapper {
    public final Object callback;
    public final int kind;

    public CallbackWrapper(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }
}
