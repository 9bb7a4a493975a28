// Stand-in for a library interface under a renamed name: a value together with its metadata (Variant releases one,
// ValueWithMetadata is one). The plainest form that compiles.
package unnamed;

public interface ValueHolder {
    Object getValue();

    Object getMetadata();
}
