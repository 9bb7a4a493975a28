package unnamed;

import android.graphics.RectF;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Adds an item to hits when the tap (x, y, pixels from the canvas origin) falls in its padded
 * bounds, the bounds grown to the touch margin on thin sides. Locked items are never hit.
 */
public final class HitTestFunction implements Function1<Object, Object> {

    public final ShapeEditor editor;
    public final float x, y;
    public final List hits;
    private final RectF rect = new RectF();

    public HitTestFunction(ShapeEditor editor, float x, float y, List hits) {
        this.editor = editor;
        this.x = x;
        this.y = y;
        this.hits = hits;
    }

    @Override
    public Object invoke(Object o) {
        PathItem item = (PathItem) o;
        if (!item.locked && !item.excluded) {
            ShapeElement.getPaddedBounds((ShapeElement) item, rect, 2);
            if (rect.contains(x, y)) {
                hits.add(item);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
