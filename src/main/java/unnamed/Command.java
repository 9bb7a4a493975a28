package unnamed;

import android.content.Context;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MyApp;

/**
 * A history step of the vector editor: shape is the shape it changed (if any). execute and redo are
 * two names for doing the step; a step overrides one of them.
 */
public abstract class Command extends UndoAction {

    public final Object context;
    public final ShapeElement shape;

    public Command(Object context, ShapeElement shape) {
        this.context = context;
        this.shape = shape;
        this.target = shape;
    }

    public void execute() {
        redo();
    }

    @Override
    public void redo() {
        execute();
    }

    /** Runs the step again (as redo does). */
    public void resume() {
        redo();
    }

    /** The editor screen, when it is the current screen. */
    public final MainFragment getFragment() {
        if (context instanceof MyApp && ((MyApp) context).mainActivity != null
                && ((MyApp) context).mainActivity.currentFragment instanceof MainFragment) {
            return (MainFragment) ((MyApp) context).mainActivity.currentFragment;
        }
        return null;
    }
}
