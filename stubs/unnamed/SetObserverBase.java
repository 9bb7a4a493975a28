// Stand-in for a library internal used only by a library role of NotificationBuilder, ObserverSet, UnmodifiableSetWrapper.
package unnamed;

public class SetObserverBase {
    public Object builder;
    public SetObserverBase(Object a0) {}
    public SetObserverBase() {}
    public void apply(ActionModeHost a0) { }
    public String getTemplateName() { return null; }
}
