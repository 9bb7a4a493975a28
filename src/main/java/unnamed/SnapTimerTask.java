package unnamed;

import com.pellania.vectorassetcreator.RenderView;

import java.util.TimerTask;

/** Runs the snap guide check of a drag on the view's timer. */
public final class SnapTimerTask extends TimerTask {

    public final RenderView view;

    public SnapTimerTask(RenderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.checkSnapGuides();
    }
}
