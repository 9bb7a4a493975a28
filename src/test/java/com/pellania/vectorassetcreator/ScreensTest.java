/*
 * Opens each secondary screen in a freshly built MainActivity under Robolectric and checks that
 * navigation landed on it. The open helper takes either a drawer menu item or, when that argument
 * is 0, hands the destination id to the editor fragment's onFragmentResult. It then drains the
 * main looper, asserts the NavController's current destination and returns the fragment now shown,
 * whose view each test probes for one id from that screen's layout.
 */
package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen opens from the editor, through its drawer item or the editor's navigation, and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Returns the host's primary navigation fragment after the move, which is the destination
     * screen. Passing 0 for navItem relies on the editor being the primary fragment right after
     * setup, or the cast fails.
     */
    private static Fragment open(int navItem, int destination) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        if (navItem != 0) {
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        } else {
            ((MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onFragmentResult(destination, null);
        }
        // Queued main-looper work runs here, so the destination check below sees the finished
        // navigation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(destination, host.getNavController().getCurrentDestination().getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void helpOpensFromTheDrawer() {
        assertNotNull(open(R.id.nav_help, R.id.destination_help).getView().findViewById(R.id.privacy_policy));
    }

    @Test
    public void myCoinsOpensFromTheDrawer() {
        assertNotNull(open(R.id.nav_my_coins, R.id.destination_my_coins).getView().findViewById(R.id.curr_coins));
    }

    @Test
    public void myProjectsOpensFromTheDrawer() {
        assertNotNull(open(R.id.nav_my_projects, R.id.destination_my_projects).getView().findViewById(R.id.recycler_view));
    }

    @Test
    public void myDrawingsOpensFromTheDrawer() {
        assertNotNull(open(R.id.nav_my_drawings, R.id.destination_my_drawings).getView().findViewById(R.id.recycler_view));
    }

    @Test
    public void removeAdsOpensFromTheEditor() {
        assertNotNull(open(0, R.id.destination_remove_ads).getView().findViewById(R.id.monthlyButton));
    }

    @Test
    public void premiumUserOpensFromTheEditor() {
        assertNotNull(open(0, R.id.destination_premium_user).getView().findViewById(R.id.btnManage));
    }
}
