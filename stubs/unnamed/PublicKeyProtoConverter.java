// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2.
package unnamed;

public class PublicKeyProtoConverter {
    public PublicKeyProtoConverter(byte a0) {}
    public PublicKeyProtoConverter() {}
}
