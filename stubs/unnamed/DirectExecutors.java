// Stand-in for a piece of Guava internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public final class DirectExecutors {
    public static final Executor2 DIRECT = new Executor2();

    private DirectExecutors() {
    }
}
