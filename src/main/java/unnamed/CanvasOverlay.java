package unnamed;

import android.content.Context;
import android.graphics.RectF;

/** The vector editor's panel at the last point of a new polygon: a SelectionOverlay shown while active. */
public class CanvasOverlay extends SelectionOverlay {

    public final RectF overlayRect = rect;
    public boolean active;

    public CanvasOverlay(Context context) {
        super(context);
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        visible = active;
        super.draw(canvas);
    }
}
