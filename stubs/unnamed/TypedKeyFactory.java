// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2, MiscUtils.
package unnamed;

public class TypedKeyFactory {
    public TypedKeyFactory(Class a0, PrivateKeyFactory a1) {}
    public TypedKeyFactory() {}
}
