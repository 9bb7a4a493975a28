// Stand-in for the renamed library base class of ScopedWrapperA: only its constructor is used.
package unnamed;

public class ScopedWrapperBase {
    public final OwnerContext owner;

    public ScopedWrapperBase(OwnerContext owner) {
        this.owner = owner;
    }
}
