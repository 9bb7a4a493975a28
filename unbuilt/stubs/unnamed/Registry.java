// Stand-in for a piece of a library registry internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Registry {
    public final int kind;

    public Registry(int kind, byte flag) {
        this.kind = kind;
    }
}
