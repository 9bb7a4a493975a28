// Stand-in for Tink (Google crypto library) internals, used only by a library role of MiscUtils.
package unnamed;

public class KeyFormat {
    public KeyFormat(Object a0) {}
    public KeyFormat() {}
}
