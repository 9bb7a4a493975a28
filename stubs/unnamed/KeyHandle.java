// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder.
package unnamed;

public class KeyHandle extends SecureRecord {
    public Object getPrimitive(Object a0, Class a1) throws java.security.GeneralSecurityException { return null; }
    public Object getPublicHandle() { return null; }
}
