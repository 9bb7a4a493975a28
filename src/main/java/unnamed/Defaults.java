/*
 * Sets DEFAULT_FLAGS to zero and reads Strings.value when the class loads.
 */
package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        String str = Strings.value;
    }
}
