package unnamed;

import android.view.View;

import com.pellania.fragments.MainFragment;
import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/**
 * Work the editor runs once something has finished: kind 3 takes the collapsed layers panel out of
 * the layout, kind 4 runs the action that waited for a save, kind 5 takes the collapsed font list
 * out of the layout. Kind 0 runs the action once the purchases are reloaded, kind 8 deletes the
 * drawing confirmed for deletion, kind 10 saves the open project before the action, kind 11 runs
 * the action once the open project is saved.
 */
public final class DeferredAction implements LogSink, SlideStartCallback {
    public final BaseFragment fragment;
    public final Object target;
    public final int kind;

    public DeferredAction(BaseFragment fragment, Object target, int kind) {
        this.fragment = fragment;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MainActivity) fragment.requireHostActivity()).hideLoading();
                ((LogSink) target).invoke();
                break;
            case 3:
                ((MainFragment) fragment).binding.root.removeView((View) target);
                ((MainFragment) fragment).rootView = null;
                break;
            case 4:
            case 11:
                ((LogSink) target).invoke();
                break;
            case 8:
                ((MyDrawingsFragment) fragment).deleteDrawings(AppUtils.singletonList(target));
                break;
            case 10:
                ((MyProjectsFragment) fragment).requestEditor((LogSink) target);
                break;
            default:
                ((MainFragment) fragment).binding.root.removeView((View) target);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
