/*
 * Groups a drawing's items, per-layer item lists, layer settings, background colour or gradient,
 * and size into one holder. The fields are final, but the collections stay mutable and are the
 * caller's own objects.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** A drawing as loaded or about to be saved: its items, the items by layer, the layers, and the background. */
public final class DrawingData {

    public final ArrayList<PathItem> items;
    public final HashMap<Integer, ArrayList<PathItem>> itemsByLayer;
    /**
     * Being a LinkedHashMap, it returns layer settings in the order they were inserted.
     */
    public final LinkedHashMap<Integer, LayerSettings> layerSettings;
    public final int backgroundColor;
    public final Gradient backgroundGradient;
    public final float width;
    public final float height;

    public DrawingData(ArrayList<PathItem> items, HashMap<Integer, ArrayList<PathItem>> itemsByLayer,
            LinkedHashMap<Integer, LayerSettings> layerSettings, int backgroundColor, Gradient backgroundGradient, float width,
            float height) {
        this.items = items;
        this.itemsByLayer = itemsByLayer;
        this.layerSettings = layerSettings;
        this.backgroundColor = backgroundColor;
        this.backgroundGradient = backgroundGradient;
        this.width = width;
        this.height = height;
    }
}
