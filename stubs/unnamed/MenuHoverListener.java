// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of MultiHandler.
package unnamed;

public interface MenuHoverListener {
    default void cancelPending(MenuModel a0, android.view.MenuItem a1) { }
    default void scheduleNext(MenuModel a0, MenuItemModel a1) { }
    default void onStop(MenuModel a0) { }
}
