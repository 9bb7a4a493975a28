// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of ByteArrayHandler, MultiHandler.
package unnamed;

public interface MenuCallback {
    default void setNoOp(MenuModel menu, boolean enabled) { }
    default boolean isNullable(MenuModel menu) { return false; }
    default boolean onNavigationItemSelected(MenuModel a0, android.view.MenuItem a1) { return false; }
}
