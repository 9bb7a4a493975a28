package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told on the UI thread whether a cloud backup (kind 10) or restore (kind 11) went through: the
 * loading overlay goes and the outcome is shown.
 */
public final class RestoreCallback implements Function1<Object, Object> {
    public final MainFragment fragment;
    public final byte kind;

    public RestoreCallback(MainFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object success) {
        MainActivity activity = (MainActivity) fragment.getHostActivity();
        activity.hideLoading();
        if ((Boolean) success) {
            activity.showToast(kind == 10 ? R.string.backup_saved : R.string.projects_restored, false);
        } else {
            activity.showToast(R.string.something_went_wrong, true);
        }
        return Unit.INSTANCE;
    }
}
