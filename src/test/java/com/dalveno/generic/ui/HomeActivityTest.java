/*
 * Starts HomeActivity and checks three things: its nav host opens on the dashboard destination, a
 * DashboardFragment is the fragment on show, and the action bar title is the home navigation
 * string.
 */
package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.ui.dashboard.DashboardFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnTheHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_dashboard, host.getNavController().getCurrentDestination().getId());
        // The nav host's primary navigation fragment is the screen currently on show.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof DashboardFragment);
        assertEquals(activity.getString(R.string.navigation_home), activity.getSupportActionBar().getTitle().toString());
    }
}
