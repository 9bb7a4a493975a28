// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class DelayedMenuAction implements Runnable {
    public DelayedMenuAction(MultiHandler a0, MenuEntry a1, MenuItemModel a2, MenuModel a3, int a4) {}
    public DelayedMenuAction() {}
    public void run() { }
}
