// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2, MiscUtils.
package unnamed;

public class TypeUrlSerializer {
    public TypeUrlSerializer(String a0, PrivateParamsFormat a1) {}
    public TypeUrlSerializer() {}
}
