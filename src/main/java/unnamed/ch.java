/*
 * A helper view that holds a barrier type, with its margin and gone-widget flag stored in
 * layoutParams. updateConstraints maps types 5 and 6 to 0 or 1 by layout direction and pushes the
 * result to a BarrierWidget.
 */
package unnamed;

import android.content.Context;

public final class ch extends HelperView {
    public int type;
    /**
     * The margin and gone-widget accessors dereference it without a null check, so it must be
     * assigned before they run.
     */
    public BarrierWidget layoutParams;

    // Type resolved against the layout direction; types 5 and 6 become 0 or 1.
    public int resolvedType;

    public ch(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.layoutParams.allowsGoneWidget;
    }

    public int getMargin() {
        return this.layoutParams.margin;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public final void updateConstraints(LayoutWidget widget, boolean isRtl) {
        // Example: type 5 resolves to 1 when isRtl and to 0 otherwise, type 6 the reverse; any
        // other type passes through unchanged.
        this.resolvedType = this.type;
        if (isRtl) {
            if (type == 5) {
                this.resolvedType = 1;
            } else if (type == 6) {
                this.resolvedType = 0;
            }
        } else {
            if (type == 5) {
                this.resolvedType = 0;
            } else if (type == 6) {
                this.resolvedType = 1;
            }
        }
        if (widget instanceof BarrierWidget) {
            ((BarrierWidget) widget).barrierType = this.resolvedType;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.layoutParams.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int margin) {
        // Converts dp to pixels, rounding half up for positive values: 3 at density 1.5 gives 4.5
        // + 0.5 = 5.0, stored as 5.
        this.layoutParams.margin = (int) ((margin * this.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int margin) {
        this.layoutParams.margin = margin;
    }

    /**
     * Only stores the type; resolvedType and the widget change on the next updateConstraints call.
     */
    public void setType(int type) {
        this.type = type;
    }
}
