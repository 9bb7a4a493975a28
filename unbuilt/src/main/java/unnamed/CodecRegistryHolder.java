/*
 * Holds the default codec registry as REGISTRY, after it passes checkArity(3, ...) at class load.
 */
package unnamed;

public abstract class CodecRegistryHolder {
    public static final RegistryFunction REGISTRY;

    static {
        DefaultCodecRegistry codecRegistry = DefaultCodecRegistry.INSTANCE;
        ArgumentChecks.checkArity(3, codecRegistry);
        REGISTRY = codecRegistry;
    }
}
