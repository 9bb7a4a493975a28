/*
 * Singleton ValueSupplier whose get returns the FlagValues held by a SupplierWrapper built in the
 * constructor; warmUp only reads that value, and calling it forces class initialization, which
 * creates INSTANCE.
 */
package unnamed;

public final class FontHolder implements ValueSupplier {
    public static final FontHolder INSTANCE;
    public final SupplierWrapper provider;

    public FontHolder() {
        this.provider = new SupplierWrapper(new FlagValues());
    }

    public static void warmUp() {
        final FontHolder instance = INSTANCE;
        final FlagValues value = (FlagValues) instance.provider.supplied;
    }

    @Override
    public final Object get() {
        return (FlagValues) this.provider.supplied;
    }

    static {
        INSTANCE = new FontHolder();
    }
}
