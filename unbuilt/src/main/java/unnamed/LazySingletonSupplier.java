/*
 * Exposes one shared instance whose get returns the SuppliedValue held in the LazyHolder built by
 * the constructor.
 */
package unnamed;

public final class LazySingletonSupplier implements ValueSupplier {
    public static final LazySingletonSupplier INSTANCE = new LazySingletonSupplier();

    public final LazyHolder provider;

    public LazySingletonSupplier() {
        this.provider = new LazyHolder(new SuppliedValue());
    }

    @Override
    public final Object get() {
        return (SuppliedValue) this.provider.value;
    }
}
