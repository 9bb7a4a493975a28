package unnamed;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.RenderView;

/**
 * Work RenderView posts until it is laid out: (view, activity) fits the viewport and the background
 * rect to the view, (activity, view) sets the grid spacing up.
 */
public final class RenderViewTask implements Runnable {

    public final RenderView view;
    public final MainActivity activity;
    public final boolean grid;

    public RenderViewTask(RenderView view, MainActivity activity) {
        this.view = view;
        this.activity = activity;
        this.grid = false;
    }

    public RenderViewTask(MainActivity activity, RenderView view) {
        this.view = view;
        this.activity = activity;
        this.grid = true;
    }

    @Override
    public void run() {
        if (grid) {
            view.updateGridSpacing();
        } else {
            view.fitToView();
            CanvasViewModel.fitBackgroundRect(activity.getVm(), null, null, 7);
        }
        view.invalidate();
    }
}
