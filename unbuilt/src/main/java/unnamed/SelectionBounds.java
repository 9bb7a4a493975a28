package unnamed;

import android.graphics.RectF;

/**
 * The box of a multi-selection: original is where it was when the selection was made (in the
 * selection's own unrotated frame), current where it is now, rotation its angle in radians.
 * normRect and screenRect are the same rects under the names the canvas uses.
 */
public final class SelectionBounds {

    public float rotation;
    public final RectF original = new RectF();
    public final RectF current = new RectF();
    public final RectF normRect = original, screenRect = current;

    public SelectionBounds(int unused) {
    }

    public SelectionBounds(float rotation, RectF original, RectF current) {
        this.rotation = rotation;
        this.original.set(original);
        this.current.set(current);
    }
}
