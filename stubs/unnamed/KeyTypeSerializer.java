// Stand-in for Tink (Google crypto library) internals, used only by a library role of MiscUtils.
package unnamed;

public class KeyTypeSerializer extends PrivateParamsFormat {
    public KeyTypeSerializer(Object a0) {}
    public KeyTypeSerializer() {}
}
