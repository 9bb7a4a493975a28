// Stand-in for the renamed library defaults that ProductDefaults reads: only its config, which is unset.
package unnamed;

public abstract class FactoryDefaults {
    public static Object config;
}
