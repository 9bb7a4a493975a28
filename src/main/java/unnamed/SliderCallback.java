package unnamed;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;

/**
 * The ruler of the opacity tool (kind 0, percent of 255) and of the hue tool (kind 1, degrees the
 * colours are turned from the ones they had when the tool opened, kept in backup). The value goes
 * to item, or with no single item to the root of every selected path.
 */
public final class SliderCallback implements BinaryOperation {
    public final MainFragment fragment;
    public final PathItem item;
    public final int kind;

    public SliderCallback(MainFragment fragment, PathItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object ruler, Object value) {
        float v = ((Number) value).floatValue();
        if (item != null) {
            apply(item, v);
        } else {
            for (PathItem path : ((Document) fragment.getPresenter()).selectedList) {
                apply(MainFragment.unwrapToRoot(path), v);
            }
        }
        fragment.getRenderView().invalidate();
        return Unit.INSTANCE;
    }

    private void apply(PathItem path, float v) {
        if (kind == 0) {
            path.alpha = Math.round(v / 100f * 255f);
            return;
        }
        PathItem from = path.backup;
        if (from == null) {
            return;
        }
        path.fillColor = MediaFileHelper.Companion.shiftHue(from.fillColor, v);
        path.strokeColor = MediaFileHelper.Companion.shiftHue(from.strokeColor, v);
        shiftGradient(path.fillGradient, from.fillGradient, v);
        shiftGradient(path.strokeGradient, from.strokeGradient, v);
        path.updateFillPath();
    }

    private static void shiftGradient(Gradient to, Gradient from, float v) {
        if (to == null || from == null || to.colors.length != from.colors.length) {
            return;
        }
        for (int i = 0; i < to.colors.length; i++) {
            to.colors[i] = MediaFileHelper.Companion.shiftHue(from.colors[i], v);
        }
    }
}
