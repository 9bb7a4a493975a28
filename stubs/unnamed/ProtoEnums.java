// Stand-in for a piece of Tink (Google crypto library) internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProtoEnums {
    public static KeyPrefixType outputPrefixTypeOf(Object a0) { return null; }
    public static KeyMaterialType keyMaterialTypeOf(Object a0) { return null; }
    public static int keyMaterialTypeNumber(KeyMaterialType a0) { return 0; }
    public static int outputPrefixTypeNumber(OutputPrefixType a0) { return 0; }
}
