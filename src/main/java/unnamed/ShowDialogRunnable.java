package unnamed;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

/**
 * The coin actions a screen runs from its dialogs; kind picks the branch. Kind 0 ("see my coins" in the
 * not-enough-coins dialog) opens My coins; kind 1 runs after the purchases were reloaded and opens the unlimited
 * coins screen for a premium user, My coins otherwise. The screen's onFragmentResult does the navigation.
 */
public final class ShowDialogRunnable implements LogSink {
    public final BaseFragment fragment;
    public final byte kind;

    public ShowDialogRunnable(BaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        BillingManager billing = ((MainActivity) fragment.requireHostActivity()).rewardedAdHelper;
        boolean premium = kind == 1 && billing != null && billing.isAvailable();
        fragment.onFragmentResult(premium ? R.id.destination_unlimited_coins : R.id.destination_my_coins, null);
        return kotlin.Unit.INSTANCE;
    }
}
