/*
 * Holds one boolean flag from the default registry, which defaults to false.
 */
package unnamed;

public final class FlagHolder {

    public static final BooleanFlag flagValue = FlagRegistry
            .DEFAULT
            .booleanFlag("45825363", false);

}
