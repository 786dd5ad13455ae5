/*
 * Tests the attendance summary by market, opened from the home menu after the
 * REPORT_ATTENDANCE_SUMMARY_BY_MARKET permission is saved. It also tests the request behind that
 * screen when the backend is down. Rows are read from the view pager after it is laid out, first
 * for every market today, then for the one market picked in the filter dialog. The second test
 * calls AttendanceSummaryRequest directly and checks that the failure reaches its callback as an
 * ApiException.
 */
package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import java.util.List;
import java.util.Set;

import app.menu.UserSession;
import request.AttendanceSummaryRequest;

/** The attendance summary by market from the home menu: today's figures, then one market chosen in its filter, over any day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSummaryScreenTest extends VisitsTestSupport {

    /**
     * Lays the pager out again on each call so its pages' views exist before texts reads them. The
     * 0 specs are UNSPECIFIED.
     */
    private List<String> shownRows(Fragment screen) {
        View pager = screen.getView().findViewById(R.id.viewPager);
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 2000);
        return texts(pager);
    }

    @Test
    public void todaysSummaryByMarketIsShownAndFilteredByMarket() throws Exception {
        // Two markets are seeded. Users 1 and 2 belong to market 10 and user 3 to market 11, and
        // only user 1 has attendance today.
        backend.resource("market").add(json("{'id': 10, 'name': 'Gulshan', 'active': true}"));
        backend.resource("market").add(json("{'id': 11, 'name': 'Banani', 'active': true}"));
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'userMarketList': [{'market': {'id': 10, 'name': 'Gulshan'}}]}"));
        backend.resource("user").add(json("{'id': 2, 'name': 'Karim', 'userMarketList': [{'market': {'id': 10, 'name': 'Gulshan'}}]}"));
        backend.resource("user").add(json("{'id': 3, 'name': 'Salma', 'userMarketList': [{'market': {'id': 11, 'name': 'Banani'}}]}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 1, 'name': 'Rahim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "'}"));
        // User 3's attendance is far in the past, so it counts only once the filter drops the date
        // limit.
        backend.resource("attendance").add(json("{'createdBy': {'id': 3, 'name': 'Salma'}, 'attendanceType': 'IN', 'attendanceTime': '2001-01-01T09:00:00'}"));
        // Saves the permission under which the summary screen is tested.
        UserSession.savePermissions(activity, Set.of("REPORT_ATTENDANCE_SUMMARY_BY_MARKET"));

        Fragment screen = openFromMenu(R.string.menu_attendance_summary);
        assertTrue(screen instanceof AttendanceSummaryFragment);
        await(() -> shownRows(screen).size() == 2);
        // Each row counts the market's users who have attendance against all users linked to that
        // market: 1 of 2 for market 10, 0 of 1 for market 11.
        assertEquals(List.of("Gulshan: 1 of 2 gave attendance", "Banani: 0 of 1 gave attendance"), shownRows(screen));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        // The filter is a DialogFragment tagged "filter", and its views are reached through its
        // Dialog.
        Dialog filter = ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).getDialog();
        // The market spinner fills asynchronously, with three entries for two markets. The result
        // checked below shows that index 2 is market 11.
        await(() -> ((Spinner) filter.findViewById(R.id.spinner_market)).getCount() == 3);
        ((Spinner) filter.findViewById(R.id.spinner_market)).setSelection(2);
        // Idles so the selection is handled before apply is pressed.
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.applyButton).performClick();
        await(() -> shownRows(screen).size() == 1);
        // No dates were picked in the filter, so the market's attendance of any day counts.
        assertEquals(List.of("Banani: 1 of 1 gave attendance"), shownRows(screen));
    }

    @Test
    public void aFailedCallReachesTheScreenAsAnApiException() throws Exception {
        List<ApiResponse> results = new ArrayList<>();
        backend.stop();
        // results::add collects each ApiResponse the request reports.
        new AttendanceSummaryRequest(activity, results::add).request();
        await(() -> !results.isEmpty());
        // The failure is still reported under the SUCCESS request code, with the ApiException as
        // its data.
        assertEquals(AttendanceSummaryRequest.SUCCESS, results.get(0).getRequestCode());
        assertTrue(results.get(0).getData() instanceof ApiException);
    }
}
