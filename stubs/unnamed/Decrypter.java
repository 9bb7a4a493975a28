// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder.
package unnamed;

public class Decrypter {
    public byte[] decrypt(byte[] a0, Object a1) { return null; }
}
