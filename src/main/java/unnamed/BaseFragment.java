/*
 * Base for fragments hosted by MainActivity; every helper casts the host activity to MainActivity,
 * so any other host fails with ClassCastException. It shows confirmation dialogs through AppUtils
 * and finds dialogs by tag in the activity's fragment manager. When the activity holds a
 * rewardedAdHelper, it runs an action only after a purchase reload. The presenter field must be
 * assigned before getPresenter or getViewModel is called. Most other hooks are empty defaults for
 * subclasses to override.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

public class BaseFragment extends ParentFragment {
    public Presenter presenter;
    public final BackPressCallback backPressCallback = new BackPressCallback(this, (byte) 0);

    public BaseFragment() {
    }

    /**
     * Bits of i stand in for defaults: bit 1 discards the title (otherwise the open-project
     * string), and bit 8 discards logSink2. For i = 9 the dialog gets no title and only logSink.
     * num is unboxed, so it must not be null.
     */
    public static void showErrorDialog(BaseFragment baseFragment, Integer num, LogSink logSink, LogSink logSink2, int i) {
        Integer title = R.string.you_have_an_open_project;
        if ((i & 1) != 0) {
            title = null;
        }
        if ((i & 8) != 0) {
            logSink2 = null;
        }
        MainActivity mainActivity = (MainActivity) baseFragment.requireHostActivity();
        String titleText = title != null ? mainActivity.getString(title.intValue()) : null;
        AppUtils.showConfirmationDialog(mainActivity, titleText, mainActivity.getString(num.intValue()), logSink, logSink2);
    }

    /** The forms the editor calls: no title; onNo may be left out. */
    public final void showErrorDialog(int message, LogSink onYes, LogSink onNo) {
        // Mask 1 drops the title but keeps onNo.
        showErrorDialog(this, message, onYes, onNo, 1);
    }

    public final void showErrorDialog(int message, LogSink onYes) {
        // Mask 9 sets bits 1 and 8, so the title and the second callback are both dropped.
        showErrorDialog(this, message, onYes, null, 9);
    }

    /**
     * Bit 1 of i discards str, leaving only the message; no second callback is passed.
     */
    public static void showSimpleDialog(BaseFragment baseFragment, String str, String str2, LogSink logSink, int i) {
        if ((i & 1) != 0) {
            str = null;
        }
        AppUtils.showConfirmationDialog((MainActivity) baseFragment.requireHostActivity(), str, str2, logSink, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((MainActivity) requireHostActivity()).currentFragment = this;
    }

    /**
     * Returns null both when no fragment has the tag and when the tagged fragment is not a
     * DialogBase.
     */
    public final DialogBase findDialog(String str) {
        Fragment fragment = ((MainActivity) requireHostActivity()).fragmentManager().findFragmentByTag(str);
        if (fragment instanceof DialogBase) {
            return (DialogBase) fragment;
        }
        return null;
    }

    public final Presenter getPresenter() {
        Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            // Never reached, because the Kotlin helper above always throws; it only satisfies the
            // compiler's return check.
            throw null;
        }
        return presenter;
    }

    public void onFragmentResult(int i, Bundle bundle) {
    }

    /**
     * With a rewardedAdHelper present, the loading indicator is shown before reloadPurchases, and
     * the action is handed to DeferredAction instead of running now. Without one, the action runs
     * synchronously.
     */
    public final void showAdThen() {
        ShowDialogRunnable action = new ShowDialogRunnable(this, (byte) 1);
        if (((MainActivity) requireHostActivity()).rewardedAdHelper != null) {
            ((MainActivity) requireHostActivity()).showLoading(null);
            BillingManager billingManager = ((MainActivity) requireHostActivity()).rewardedAdHelper;
            billingManager.reloadPurchases(new DeferredAction(this, action, (byte) 0));
            return;
        }
        action.invoke();
    }

    public void onResumeFragment() {
    }

    /**
     * By default, a back press just re-runs the resume hook.
     */
    public void onBackPressed() {
        onResumeFragment();
    }

    public final DialogBase findDialogByTag(String str) {
        return findDialog(str);
    }

    public final DialogBase findFragmentByTag(String str) {
        return findDialog(str);
    }

    public final Presenter getViewModel() {
        return getPresenter();
    }

    public void onSearchQueryChanged(String str) {
        onTitleChanged(str);
    }

    public void onVisibilityChanged(boolean z) {
    }

    public void onSelected() {
    }

    /**
     * By default, every item is reported as handled.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return true;
    }

    public void onPageSelected(int i) {
    }

    public void onTabSelected(int i) {
    }

    public void onTitleChanged(String str) {
    }

    public void onCountChanged(int i) {
    }

    public void onProjectOpened() {
    }

    public void clearSelection() {
        ((MainActivity) requireHostActivity()).toolbarItems.clear();
        ((MainActivity) requireHostActivity()).setBackVisible(true);
    }

    public final void showNotEnoughCoinsDialog() {
        AppUtils.showConfirmDialog((MainActivity) requireHostActivity(), R.string.not_enough_coins, R.string.not_enough_coins_desc, R.string.ok, R.string.see_my_coins, null, new ShowDialogRunnable(this, (byte) 0), 144);
    }
}
