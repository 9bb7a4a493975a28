package unnamed;

import android.view.View;

/**
 * The sizes of the layers panel: a row's height, the highest the list may grow, the header's height, and the panel.
 * invoke fits the panel to a number of layers.
 */
public final class SelectionController {
    public final int itemHeight;
    public final int maxHeight;
    public final int headerHeight;
    public final View panel;

    public SelectionController(int itemHeight, int maxHeight, int headerHeight, View panel) {
        this.itemHeight = itemHeight;
        this.maxHeight = maxHeight;
        this.headerHeight = headerHeight;
        this.panel = panel;
    }

    public final void invoke(int count) {
        AppUtils.expandViewTo(panel, headerHeight + Math.min(count * itemHeight, maxHeight));
    }
}
