// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of MultiHandler.
package unnamed;

public interface DrawerViewAction {
    default boolean openDrawer(android.view.View a0) { return false; }
}
