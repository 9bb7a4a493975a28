// Stand-in for a library internal used only by a library role of NotificationBuilder, TypedHolder2.
package unnamed;

public class ActionModeHost {
    public Object owner;
    public Object builder;
    public Object extras;
    // AppCompat's action-mode callback wrapper role (TypedHolder2): the wrapped callback, its wrapped menus, context.
    public Object callback;
    public Object menus;
    public Object context;
    public android.view.ActionMode wrap(BaseActionMode a0) { return null; }
    public ActionModeHost(NotificationBuilder a0) {}
    public ActionModeHost() {}
}
