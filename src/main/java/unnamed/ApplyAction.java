package unnamed;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Run on each path when the colour panel is committed: the colour (stroke in mode 6, fill
 * otherwise) is compared with the one the path had when the panel opened, and changed is set when
 * it or the paint differs, so that the history gets a step.
 */
public final class ApplyAction implements Function1<PathItem, Unit> {
    public final boolean pathMode;
    public final MainFragment fragment;
    public final Ref.BooleanRef changed;
    public final int color;

    public ApplyAction(boolean pathMode, MainFragment fragment, Ref.BooleanRef changed, int color) {
        this.pathMode = pathMode;
        this.fragment = fragment;
        this.changed = changed;
        this.color = color;
    }

    @Override
    public final Unit invoke(PathItem path) {
        boolean stroke = ((Document) fragment.getPresenter()).isMode(6);
        int now = stroke ? path.strokeColor : path.fillColor;
        Object paint = stroke ? path.strokeGradient : path.fillGradient;
        if (now != path.solidColor || paint != path.gradient) {
            changed.element = true;
        }
        return Unit.INSTANCE;
    }
}
