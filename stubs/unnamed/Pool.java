// Stand-in for a piece of a library pool internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Pool {
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
