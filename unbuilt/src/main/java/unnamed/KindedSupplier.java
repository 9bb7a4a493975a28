/*
 * Supplier that, on each request, builds one of two result types from three inputs: a string taken
 * from the factory, a value fetched from the provider and a dependency from the dependency holder.
 * The stored kind byte decides which type is built.
 */
package unnamed;

public final class KindedSupplier implements m77 {
    public final byte kind;
    public final p65 factory;
    public final yr5 provider;
    public final ga4 dependencies;

    public KindedSupplier(p65 factory, yr5 provider, ga4 dependencies, byte kind) {
        this.kind = kind;
        this.factory = factory;
        this.provider = provider;
        this.dependencies = dependencies;
    }

    /**
     * Each call reads the string and asks the provider and the dependency holder again, always in
     * that order. Kind 0 builds an sf5 and any other kind a uf5 from the same three inputs.
     */
    @Override
    public final Object zzb() {
        byte kind = this.kind;
        ga4 dependencies = this.dependencies;
        yr5 provider = this.provider;
        p65 factory = this.factory;

        switch (kind) {
            case 0:
                String string = (String) factory.b.b;
                nd5 provided = (nd5) provider.zzb();
                ud5 dependency = dependencies.a();
                return new sf5(string, provided, dependency);

            default:
                return new uf5(
                        (String) factory.b.b,
                        (nd5) provider.zzb(),
                        dependencies.a());
        }
    }
}
