// Stand-in for a piece of a library codec internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Codec {
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }
}
