/*
 * Supplies one ProductDefaults instance, created in the constructor and kept in a LazyHolder.
 */
package unnamed;

public final class ProductDefaultsProvider implements ValueProvider {
    public final LazyHolder holder;

    public ProductDefaultsProvider() {
        final ProductDefaults instance = new ProductDefaults();
        this.holder = new LazyHolder(instance);
    }

    @Override
    public final ProductDefaults get() {
        final Object value = this.holder.value;
        return (ProductDefaults) value;
    }

    /**
     * Calling it initializes the class, which builds INSTANCE and its ProductDefaults.
     */
    public static void warmUp() {
        INSTANCE.get();
    }

    public static final ProductDefaultsProvider INSTANCE = new ProductDefaultsProvider();
}
