/*
 * When enabled, returns a label made of the canvas layers' names, each top-level layer followed by
 * its children, then "$" and the background box. When disabled, it returns null.
 */
package unnamed;

import java.util.ArrayList;

public final class PathLabelSupplier implements LogSink {
    public final boolean enabled;
    public final CanvasViewModel source;

    public PathLabelSupplier(boolean enabled, CanvasViewModel source) {
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public Object invoke() {
        if (!enabled) return null;
        // Joins the names of all layers and their children, dropping the trailing separator
        ArrayList layerList = source.layerList;
        StringBuilder sb = new StringBuilder();
        for (Object item : layerList) {
            PathItem layer = (PathItem) item;
            FlowUtils.appendName(sb, layer);
            ArrayList children = layer.children;
            if (children != null) {
                for (Object child : children) {
                    FlowUtils.appendName(sb, (PathItem) child);
                }
            }
        }
        String folderName;
        if (sb.length() > 0) {
            // Only the final character is removed. With no layers, the label is just "$" followed
            // by the box's string form.
            folderName = sb.substring(0, sb.length() - 1);
        } else {
            folderName = "";
        }
        return folderName + "$" + source.getBgBox();
    }
}
