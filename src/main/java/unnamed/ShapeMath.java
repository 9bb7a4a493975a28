/*
 * Unions the computeBounds2 boxes of all items in the list into one new rect, taking each item's
 * snapshot when fromSnapshots is set and one exists.
 */
package unnamed;

import android.graphics.RectF;

import java.util.List;

/** Bounds of several items together (normalized units); fromSnapshots measures their snapshot copies instead. */
public final class ShapeMath {

    private ShapeMath() {
    }

    public static RectF computeBounds(List list, boolean fromSnapshots) {
        RectF union = new RectF();
        RectF one = new RectF();
        // The first box is copied in whole, so the result starts from it even if that box has no
        // width or height. An empty list gives an all-zero rect.
        boolean first = true;
        for (Object o : list) {
            PathItem item = (PathItem) o;
            PathItem measured = fromSnapshots && item.snapshot != null ? item.snapshot : item;
            measured.computeBounds2(one);
            if (first) {
                union.set(one);
                first = false;
            } else {
                union.union(one);
            }
        }
        return union;
    }
}
