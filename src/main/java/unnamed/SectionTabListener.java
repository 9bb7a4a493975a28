/*
 * Handles a tab picked on the drawings screen. It maps the tab's position to a DrawingSection,
 * saves it as a preference, switches multi-select off, updates the title and reloads the list
 * behind a loading overlay.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.vectorassetcreator.MainActivity;

/** Switches the My drawings screen to the tab chosen, remembered under pref key_d_section. */
public final class SectionTabListener implements TabLayout.OnTabSelectedListener {
    public final MyDrawingsFragment fragment;

    public SectionTabListener(MyDrawingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DrawingSection section = (DrawingSection) ListUtils.getOrNull(tab.getPosition(), DrawingSection.entries);
        DrawingsViewModel viewModel = (DrawingsViewModel) fragment.getPresenter();
        // A position with no section, or the section already shown, returns before anything is
        // saved or reloaded.
        if (section == null || section == viewModel.section) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.requireHostActivity();
        AppUtils.savePreferenceInt(section.ordinal(), activity, "key_d_section");
        viewModel.section = section;
        viewModel.multiSelect.setValue(Boolean.FALSE);
        fragment.updateTitle();
        // The loading overlay goes up before reload is asked for.
        activity.showLoading(null);
        viewModel.reload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
