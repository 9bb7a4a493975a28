// Stand-in for a piece of a library cache internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Cache {
    public final int size;

    public Cache(int size) {
        this.size = size;
    }
}
