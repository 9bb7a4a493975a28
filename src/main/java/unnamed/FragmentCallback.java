package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import kotlin.Unit;

/**
 * Called once billing has loaded what a drawer item shows: kind 8 opens the premium screen, kind
 * 5 the remove-ads screen; the loading overlay goes first. Kind 11 is told how a local zip backup
 * ended (0 saved, else failed).
 */
public final class FragmentCallback implements SlideStartCallback, ImportCallback {
    public final MainFragment fragment;
    public final int kind;

    public FragmentCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        ((MainActivity) fragment.requireActivity()).hideLoading();
        fragment.onFragmentResult(kind == 8 ? R.id.destination_premium_user : R.id.destination_remove_ads, null);
        return Unit.INSTANCE;
    }

    @Override
    public final void onResult(int result) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        activity.hideLoading();
        if (result == 0) {
            activity.showToast(R.string.backup_saved, false);
            activity.coinsStorageManager.spendCoin();
        } else {
            activity.showToast(R.string.something_went_wrong, true);
        }
    }
}
