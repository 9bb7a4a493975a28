// Stand-in for a library internal used only by a library role of NotificationBuilder, TypedHolder2.
package unnamed;

public class ActionModeHost {
    public Object owner;
    public Object builder;
    public Object extras;
    public ActionModeHost(NotificationBuilder a0) {}
    public ActionModeHost() {}
}
