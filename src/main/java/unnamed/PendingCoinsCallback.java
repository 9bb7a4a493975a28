package unnamed;

import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/**
 * Runs once pending coins were awarded: kind 7 shows the activity's new count, any other kind
 * refreshes My coins' balance.
 */
public final class PendingCoinsCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public PendingCoinsCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            MainActivity activity = (MainActivity) owner;
            activity.updateCoinCount(activity.fontIndex);
        } else {
            MyCoinsFragment fragment = (MyCoinsFragment) owner;
            if (fragment.binding != null) {
                fragment.updateCoinsDisplay();
            }
        }
    }
}
