// Stand-in for Tink (Google crypto library) internals: the output-prefix variant of a key's parameters
// (the role the merged app class Variant does not carry), used only by a library role of MiscUtils.
package unnamed;

public final class TinkVariant {
    public static final TinkVariant TINK = new TinkVariant("TINK");
    public static final TinkVariant LEGACY = new TinkVariant("LEGACY");

    public final String prefix;

    private TinkVariant(String prefix) {
        this.prefix = prefix;
    }
}
