// Stand-in for Material NavigationView and AppCompat menu internals, used only by a library role of MultiHandler.
package unnamed;

public class DelayedMenuAction implements Runnable {
    public DelayedMenuAction(MultiHandler a0, MenuEntry a1, MenuItemModel a2, MenuModel a3, int a4) {}
    public DelayedMenuAction() {}
    public void run() { }
}
