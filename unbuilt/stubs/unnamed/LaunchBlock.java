// Stand-in for a coroutine block of a library role of the merged PointRotator class (renamed). The
// plainest form that lets its callers compile.
package unnamed;

public class LaunchBlock {
    public LaunchBlock(Object owner, Object task, Object continuation, int kind) {
    }
}
