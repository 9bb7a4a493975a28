/*
 * Holds one shared FieldSpec built from the STRING type, used twice, with an empty string.
 */
package unnamed;

public abstract class DefaultSpecs {
    public static final FieldSpec defaultStringSpec;

    static {
        FieldType stringType = FieldType.STRING;
        defaultStringSpec = new FieldSpec(stringType, stringType, "");
    }
}
