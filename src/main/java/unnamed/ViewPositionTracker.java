/*
 * Keeps an overlay window lined up with an anchor view while the view tree scrolls. On each scroll
 * change it reads the anchor's visible rectangle on screen, sets the overlay's window y to the
 * anchor's top or bottom minus a fixed offset, and applies that through the WindowManager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ViewPositionTracker implements ViewTreeObserver.OnScrollChangedListener {
    public final FrameLayout anchorView;
    public final String gravityMode;
    public final WindowManager.LayoutParams layoutParams;
    public final OverlayHost owner;
    public final int offset;

    public final WindowManager windowManager;

    public ViewPositionTracker(FrameLayout frameLayout, OverlayHost overlayHost, String str, WindowManager.LayoutParams layoutParams, int i, WindowManager windowManager) {
        this.anchorView = frameLayout;
        this.owner = overlayHost;
        this.gravityMode = str;
        this.layoutParams = layoutParams;
        this.offset = i;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        Rect rect = new Rect();
        // No update is made when no part of the anchor is visible, or when the owner view has no
        // window token, which means it is not attached to a window.
        if (this.anchorView.getGlobalVisibleRect(rect)) {
            OverlayHost overlayHost = this.owner;
            if (overlayHost.getOwnerView().getWindowToken() != null) {
                boolean equals = "1".equals(this.gravityMode);
                int i = this.offset;
                WindowManager.LayoutParams layoutParams = this.layoutParams;
                // Modes "1" and "2" align to the anchor's bottom, and any other value, including
                // null, aligns to its top; for example, bottom 500 with offset 20 gives y 480.
                if (!equals && !"2".equals(this.gravityMode)) {
                    layoutParams.y = rect.top - i;
                } else {
                    layoutParams.y = rect.bottom - i;
                }
                this.windowManager.updateViewLayout(overlayHost.getOwnerView(), layoutParams);
            }
        }
    }
}
