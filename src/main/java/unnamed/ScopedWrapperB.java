package unnamed;

/**
 * Adds nothing to MapBuilder; the owner is passed straight through.
 */
public final class ScopedWrapperB extends MapBuilder {

    public ScopedWrapperB(OwnerBase owner) {
        super(owner);
    }
}
