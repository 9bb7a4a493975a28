// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2.
package unnamed;

public class PrivateKeyFactory {
    public PrivateKeyFactory(byte a0) {}
    public PrivateKeyFactory() {}
}
