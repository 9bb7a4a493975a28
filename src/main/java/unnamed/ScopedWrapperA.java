package unnamed;

/**
 * Adds nothing to ScopedWrapperBase; the owner is passed straight through.
 */
public final class ScopedWrapperA extends ScopedWrapperBase {

    public ScopedWrapperA(OwnerContext owner) {
        super(owner);
    }
}
