package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen opens from the editor through its drawer item and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Fragment open(int navItem, int destination) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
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
}
