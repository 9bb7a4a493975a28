package unnamed;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;

/**
 * The ruler of the stroke-width tool: the value is the width times range, and goes to item, or
 * with no single item to the root of every selected path (and to the parent of each, which is
 * kept equal).
 */
public final class StrokeWidthCallback implements BinaryOperation {
    public final MainFragment fragment;
    public final float range;
    public final PathItem item;

    public StrokeWidthCallback(MainFragment fragment, float range, PathItem item) {
        this.fragment = fragment;
        this.range = range;
        this.item = item;
    }

    @Override
    public final Object invoke(Object ruler, Object value) {
        float width = ((Number) value).floatValue() / range;
        if (item != null) {
            setWidth(item, width);
        } else {
            for (PathItem path : ((Document) fragment.getPresenter()).selectedList) {
                setWidth(MainFragment.unwrapToRoot(path), width);
            }
        }
        fragment.getRenderView().invalidate();
        return Unit.INSTANCE;
    }

    private static void setWidth(PathItem path, float width) {
        path.setStrokeWidth(width);
        if (path.parent != null) {
            path.parent.setStrokeWidth(width);
        }
    }
}
