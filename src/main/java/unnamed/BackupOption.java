package unnamed;

/** A menu entry: an id, an icon and a label; value is the id that the chosen entry hands on. */
public final class BackupOption {
    public final int value;
    public final int icon;
    public final int label;

    public BackupOption(int value, int icon, int label) {
        this.value = value;
        this.icon = icon;
        this.label = label;
    }
}
