// Stand-in for Tink (Google crypto library) internals, used only by a library role of MiscUtils, ObjectHolder.
package unnamed;

public enum OutputPrefixType {
    TINK, LEGACY;
}
