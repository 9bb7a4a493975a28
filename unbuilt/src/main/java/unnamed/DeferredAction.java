package unnamed;

import android.view.View;

import com.pellania.fragments.MainFragment;

/**
 * Work the editor runs once something has finished: kind 3 takes the collapsed layers panel out of
 * the layout, kind 4 runs the action that waited for a save, kind 5 takes the collapsed font list
 * out of the layout.
 */
public final class DeferredAction implements LogSink {
    public final MainFragment fragment;
    public final Object target;
    public final int kind;

    public DeferredAction(MainFragment fragment, Object target, int kind) {
        this.fragment = fragment;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                fragment.binding.root.removeView((View) target);
                fragment.rootView = null;
                break;
            case 4:
                ((LogSink) target).invoke();
                break;
            default:
                fragment.binding.root.removeView((View) target);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
