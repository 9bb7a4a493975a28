// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2, MiscUtils.
package unnamed;

public class KeyMaterialSerializer {
    public KeyMaterialSerializer(String a0, Object a1) {}
    public KeyMaterialSerializer() {}
}
