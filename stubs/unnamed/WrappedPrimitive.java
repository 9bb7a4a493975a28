// Stand-in for a piece of Tink (primitive wrappers) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class WrappedPrimitive implements ValueTransformer {
    public final int kind;
    public final Object first;
    public final Object second;

    public WrappedPrimitive(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
