/*
 * Holds one shared DefaultFactory, created once from FactoryDefaults.config.
 */
package unnamed;

public final class ProductDefaults {

    public final static DefaultFactory defaultFactory = new DefaultFactory(FactoryDefaults.config, 11);
}
