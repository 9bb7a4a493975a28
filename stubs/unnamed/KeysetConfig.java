// Stand-in for Tink (Google crypto library) internals, used only by a library role of MultiHandler.
package unnamed;

public class KeysetConfig {
    public Object context;
    public Object keysetName;
    public Object prefFileName;
    public Object keysetStore;
}
