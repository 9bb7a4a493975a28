/*
 * Hands out one GoRegistry, created by the constructor and kept in a LazyHolder.
 */
package unnamed;

public final class GoRegistryProvider implements ValueProvider {
    public final LazyHolder holder;

    public GoRegistryProvider() {
        final GoRegistry instance = new GoRegistry();
        this.holder = new LazyHolder(instance);
    }

    @Override
    public final Object get() {
        final Object value = this.holder.value;
        return (GoRegistry) value;
    }

    /**
     * Built when the class initializes.
     */
    public static final GoRegistryProvider INSTANCE = new GoRegistryProvider();
}
