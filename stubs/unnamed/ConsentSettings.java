// Stand-in for the UMP consent SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ConsentSettings {
    public Object getParameters() { return null; }
}
