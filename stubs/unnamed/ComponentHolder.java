// Stand-in for Firebase component-registry internals, used only by a library role of AppStateHolder.
package unnamed;

public class ComponentHolder {
    public Object factory;
}
