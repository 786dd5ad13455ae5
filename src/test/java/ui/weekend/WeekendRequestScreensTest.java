/*
 * Drives the weekend request screens through the home menu, using the inherited test backend and
 * sign-in helpers. Before each test, three requests for the current year are seeded, two for user
 * 1 and one for user 7, and user 1 is signed in. The test waits for the list to show user 1's two
 * requests, applies the type filter to keep one, then opens that request and checks the details
 * text.
 */
package ui.weekend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The weekend requests list, its filter and a request's details, opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class WeekendRequestScreensTest extends VisitsTestSupport {

    /**
     * Dates are built from the current year, so the seeded requests and the expected details text
     * stay in step whenever the test runs.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void seed() {
        // This request is approved. The filter below is expected to drop it.
        backend.resource("weekendRequest").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'effectiveFrom': '" + year + "-01-03', 'dayList': ['FRIDAY'], 'isApproved': true}"));
        backend.resource("weekendRequest").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'effectiveFrom': '" + year + "-06-07', 'dayList': ['FRIDAY', 'SATURDAY'], 'isApproved': null}"));
        backend.resource("weekendRequest").add(json("{'user': {'id': 7, 'name': 'Karim'}, 'effectiveFrom': '" + year + "-06-07', 'dayList': ['SUNDAY'], 'isApproved': null}"));
        // Signing in as user 1 is why the list is expected to hold only this user's two requests,
        // not user 7's.
        signInAs(1);
    }

    /**
     * Measuring and laying out the RecyclerView makes it bind its rows, so getChildAt and the text
     * reads work without a real window. The helper is called again after each change.
     */
    private RecyclerView list(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.rvWeekendRequests);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void myRequestsAreListedFilteredAndOpened() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_weekend_requests);
        assertTrue(screen instanceof WeekendRequestListFragment);
        await(() -> list(screen).getAdapter().getItemCount() == 2);

        // Idling lets the dialog fragment transaction commit, so findFragmentByTag can find the
        // dialog.
        WeekendFilterDialog.newInstance().show(screen.getChildFragmentManager(), "filter");
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.getDialog().findViewById(R.id.typeSpinner)).setSelection(1);
        // Position 1 on the type spinner is expected to keep only undecided requests. Idling runs
        // the queued selection work before Apply is clicked.
        ShadowLooper.idleMainLooper();
        filter.getDialog().findViewById(R.id.applyButton).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // The remaining row lists its days joined with a comma and a space.
        assertTrue(texts(list(screen)).get(0).contains("FRIDAY, SATURDAY"));

        list(screen).getChildAt(0).performClick();
        // The row click opens the details screen. Idling completes the navigation before shown()
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof WeekendDetailsFragment);
        // The details text is expected as four lines: the user's name, the effective date as day,
        // short month and year, the days, and "Pending" for an isApproved of null.
        assertEquals("Rahim\n07 Jun " + year + "\nFRIDAY, SATURDAY\nPending", texts(shown().getView()).get(0));
    }
}
