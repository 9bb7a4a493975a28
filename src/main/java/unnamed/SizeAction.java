package unnamed;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Puts the colour picked in the colour panel on a path: the glow colour in mode 7, the stroke in
 * mode 6, the fill otherwise.
 */
public final class SizeAction implements Function1<PathItem, Unit> {
    public final MainFragment fragment;
    public final int color;
    public final int kind;

    public SizeAction(MainFragment fragment, int color, int kind) {
        this.fragment = fragment;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(PathItem path) {
        Document document = (Document) fragment.getPresenter();
        if (document.isMode(7)) {
            path.shadowColor = color;
        } else if (document.isMode(6)) {
            path.strokeColor = color;
        } else {
            path.fillColor = color;
        }
        path.updateFillPath();
        return Unit.INSTANCE;
    }
}
