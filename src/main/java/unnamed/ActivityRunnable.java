package unnamed;

import com.pellania.vectorassetcreator.MainActivity;

/** Kind 3: shows an export's progress (percent) on the activity's please-wait overlay. */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int progress;
    public final int kind;

    public ActivityRunnable(MainActivity activity, int progress, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.updateProgress(progress);
    }
}
