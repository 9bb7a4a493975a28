package unnamed;

/** One entry of a toolbar or of an options list: its id, icon and title; a toolbar shows it once visible is set. */
public final class MenuItemState {
    public final int id;
    public final int icon;
    public final int title;
    public boolean visible;
    public boolean enabled = true;

    public MenuItemState(int id, int icon, int title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
