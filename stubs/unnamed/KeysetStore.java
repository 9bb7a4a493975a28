// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppStateHolder, MultiHandler.
package unnamed;

public class KeysetStore {
    public KeyHandle getHandle() { return null; }
}
