package unnamed;

import java.util.Map;

/** Registers a toolbar item of a screen in the activity's toolbar items, under key. */
public final class MenuItems {
    private MenuItems() {
    }

    public static void register(int id, int icon, int title, Map items, Object key) {
        items.put(key, new MenuItemState(id, icon, title));
    }
}
