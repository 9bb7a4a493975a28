// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface MenuHoverListener {
    default void cancelPending(MenuModel a0, android.view.MenuItem a1) { }
    default void scheduleNext(MenuModel a0, MenuItemModel a1) { }
    default void onStop(MenuModel a0) { }
}
