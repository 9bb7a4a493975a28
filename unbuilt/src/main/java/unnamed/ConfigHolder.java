/*
 * Holds one shared flag binding built on the default flag registry.
 */
package unnamed;

public final class ConfigHolder {

    public static final FlagBinding CONFIG = new FlagBinding(
            FlagRegistry.DEFAULT,
            86
    );

}
