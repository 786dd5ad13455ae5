/*
 * Drives the monthly weekend screens through the home menu, using the inherited test backend.
 * Three entries for the current year are seeded: two for one month, one for the next, and only the
 * first approved. The test checks all three rows and the first row's texts. It then opens the
 * filter through the options item, sets status, month and year, and expects one row. Clicking that
 * row opens a second list of the same fragment class, and clicking again opens the details. A
 * separate test checks that a failed call reaches the listener as an ApiException tagged with the
 * list's request code.
 */
package weekend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ui.weekend.WeekendDetailsFragment;
import weekend2.MonthlyWeekendList;

/** The monthly weekends from the home menu: listed, filtered by month and status, an entry's calendar and details. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyWeekendScreensTest extends VisitsTestSupport {

    /**
     * Dates are built from the current year, so the seeded entries and the expected texts stay in
     * step whenever the test runs.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    private RecyclerView list(Fragment screen) {
        // Measuring and laying out the list makes it bind its rows, so they can be read without a
        // real window.
        RecyclerView list = screen.getView().findViewById(R.id.rvMonthlyWeekends);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void monthlyWeekendsAreListedFilteredAndOpened() throws Exception {
        backend.resource("monthlyWeekend").add(json("{'userName': 'Rahim', 'userCode': 'U-1', 'yearMonth': '" + year + "-06', 'effectiveFrom': '" + year + "-06-01', 'dates': ['" + year + "-06-06', '" + year + "-06-07'], 'isApproved': true}"));
        backend.resource("monthlyWeekend").add(json("{'userName': 'Karim', 'userCode': 'U-7', 'yearMonth': '" + year + "-06', 'effectiveFrom': '" + year + "-06-01', 'dates': ['" + year + "-06-13'], 'isApproved': null}"));
        backend.resource("monthlyWeekend").add(json("{'userName': 'Karim', 'userCode': 'U-7', 'yearMonth': '" + year + "-07', 'effectiveFrom': '" + year + "-07-01', 'dates': ['" + year + "-07-04'], 'isApproved': null}"));
        Fragment screen = openFromMenu(R.string.menu_monthly_weekends);
        assertTrue(screen instanceof MonthlyWeekendListFragment);
        await(() -> list(screen).getAdapter().getItemCount() == 3);
        // The first row shows name, year-month and effective date in one text, then a "Date: "
        // label, then each date as a day of the month with no leading zero.
        assertEquals(List.of("Rahim\n" + year + "-06\n" + year + "-06-01", "Date: ", "6", "7"), texts(list(screen).getChildAt(0)));

        // The filter is opened as the toolbar item would open it, and it is shown under the tag
        // "filter".
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        Dialog filter = ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).getDialog();
        ((Spinner) filter.findViewById(R.id.layoutStatus).findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.spMonth)).setSelection(5);
        ((Spinner) filter.findViewById(R.id.spYear)).setSelection(5);
        // Position 1 on the status spinner and the month and year positions are expected,
        // together, to keep only the pending entry for the June of the current year.
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.btnApply).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // Only the undecided June entry remains. The July entry is excluded by month, and the
        // approved one by status.
        assertEquals("Karim\n" + year + "-06\n" + year + "-06-01", texts(list(screen)).get(0));

        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment calendar = shown();
        // The row click opens another instance of the same list fragment class, so the test checks
        // it is a different fragment from the first.
        assertTrue(calendar != screen && calendar instanceof MonthlyWeekendListFragment);
        await(() -> list(calendar).getAdapter().getItemCount() == 1);
        // In this list, the third line shows the approval state in place of the effective date.
        assertEquals("Karim\n" + year + "-06\nPending", texts(list(calendar)).get(0));

        list(calendar).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof WeekendDetailsFragment);
        // The details add the user code in parentheses and list the entry's single date.
        assertEquals("Karim (U-7)\n" + year + "-06\n" + year + "-06-13\nPending", texts(shown().getView()).get(0));
    }

    @Test
    public void aFailedCallReachesTheListenerAsAnApiException() throws Exception {
        List<ApiResponse> results = new ArrayList<>();
        // The backend is stopped before the request, so the call cannot reach it.
        backend.stop();
        new MonthlyWeekendList(activity, results::add).request();
        await(() -> !results.isEmpty());
        // The reply carries MonthlyWeekendList.apiId as its request code, which lets a listener
        // tell which call failed.
        assertEquals(MonthlyWeekendList.apiId, results.get(0).getRequestCode());
        assertTrue(results.get(0).getData() instanceof ApiException);
    }
}
