/*
 * Boots the main activity under Robolectric and checks the first screen in one pass. It checks
 * that the application's mainActivity field points at the new activity and that the drawer menu
 * holds every navigation item, with the premium-user entry hidden. It also checks that the
 * navigation host's primary fragment is MainFragment and that the render view and action bar
 * exist.
 */
package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheEditorWithDrawerMenuAndToolbar() {
        // setup() drives the activity through create, start and resume, so the layout, the
        // navigation graph and the action bar are in place before any lookup below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, ((MyApp) RuntimeEnvironment.getApplication()).mainActivity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertNotNull(drawer);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Each id must resolve to an item of the inflated drawer menu. The loop's assertNotNull
        // carries no message, so a failure does not say which id was missing. A new drawer entry
        // is only covered once it is listed here.
        int[] items = {R.id.nav_new_project, R.id.nav_save, R.id.nav_save_as, R.id.nav_my_projects, R.id.nav_my_drawings,
                R.id.nav_export, R.id.nav_canvas_size, R.id.nav_bg_image, R.id.nav_show_grid, R.id.nav_show_guides,
                R.id.nav_settings, R.id.nav_backup, R.id.nav_my_coins, R.id.nav_remove_ads, R.id.nav_premium_user, R.id.nav_help};
        for (int id : items) {
            assertNotNull(menu.findItem(id));
        }
        assertFalse(menu.findItem(R.id.nav_premium_user).isVisible());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // The visible destination is read from the host's child fragment manager, whose primary
        // navigation fragment is the one the navigation controller shows.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        assertNotNull(activity.findViewById(R.id.render_view));
        assertNotNull(activity.getSupportActionBar());
    }
}
