package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import kotlin.Unit;

/**
 * Told on the UI thread how the restore of the projects database from Drive ended (kind 9, see
 * MainFragmentCallback): 0 when the file was downloaded, 1 when Drive holds no backup, 2 when it
 * could not be read. The loading overlay goes and the outcome is shown.
 */
public final class GestureHelper implements RestoreListener {
    public final MainFragment fragment;
    public final int kind;

    public GestureHelper(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object code) {
        MainActivity activity = (MainActivity) fragment.getHostActivity();
        activity.hideLoading();
        if (((Integer) code).intValue() == 0) {
            activity.showToast(R.string.projects_restored, false);
        } else {
            activity.showToast(R.string.something_went_wrong, true);
        }
        return Unit.INSTANCE;
    }
}
