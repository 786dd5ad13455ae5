/*
 * Checks the notification list screen against notifications stored directly in the app's local
 * database through NotificationRepository, with no server involved. Two notifications are stored
 * before HomeActivity is built. The test navigates to the screen, reads rows straight from the
 * ListView adapter and then filters them with the toolbar's search view.
 */
package com.dalveno.generic.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import model.NotificationDTO;
import repository.NotificationRepository;

@RunWith(RobolectricTestRunner.class)
public class NotificationListFragmentTest {

    /**
     * Inserts through the repository singleton built on the application's database; the timestamp
     * is stored as a string.
     */
    private static void store(String title, String body, String timestamp) {
        NotificationDTO notification = new NotificationDTO();
        notification.setTitle(title);
        notification.setBody(body);
        notification.setTimestamp(timestamp);
        NotificationRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).insert(notification);
    }

    /**
     * Asks the adapter for a fresh row with no view to recycle, so no layout pass is needed, and
     * joins the row's title, body and timestamp.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_body)).getText()
                + " | " + ((TextView) row.findViewById(R.id.tv_timestamp)).getText();
    }

    @Test
    public void listsTheStoredNotificationsNewestFirstAndSearchesThem() throws Exception {
        store("Stock arrived", "Paracetamol is back in stock", "2026-03-01T09:30:00");
        store("Meeting", "Team meeting at 5 pm", "2026-03-02T14:00:00");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.getNavController().navigate(R.id.dest_notification);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        ListView list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.rvNotificationList);
        assertEquals(2, list.getAdapter().getCount());
        // The later of the two timestamps comes first, shown as day, short month, year and 12-hour
        // time.
        assertEquals("Meeting | Team meeting at 5 pm | 02 Mar 2026, 02:00 PM", row(list, 0));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // An upper-case query still finds a title written in mixed case, so the match ignores
        // case.
        search.setQuery("STOCK", false);
        // Polls for up to about five seconds until one row is left.
        for (int i = 0; i < 500 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getCount());
        // Only the start of the row is checked.
        assertTrue(row(list, 0).startsWith("Stock arrived | Paracetamol is back in stock"));
    }
}
