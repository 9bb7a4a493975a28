package unnamed;

/**
 * One layer of the drawing: its id (the items' zOrder), name, thumbnail file name, opacity in
 * percent, and whether it is shown and locked. toString gives the comma-separated record that
 * CanvasViewModel.parseLayerSettings reads back.
 */
public final class LayerSettings {

    public int id;
    public String name;
    public String thumbnail;
    public int opacity;
    public boolean visible;
    public boolean locked;

    public LayerSettings(int id, String name, String thumbnail, int opacity, boolean visible, boolean locked) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.opacity = opacity;
        this.visible = visible;
        this.locked = locked;
    }

    @Override
    public String toString() {
        // The name is escaped the way AppUtils.unescapePercentChar undoes it: "%" first, then the comma.
        String escaped = name.replace("%", "%37").replace(",", "%" + (int) ',');
        return id + "," + escaped + "," + thumbnail + "," + opacity + "," + visible + "," + locked;
    }
}
