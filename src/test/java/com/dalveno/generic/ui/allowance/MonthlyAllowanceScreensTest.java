/*
 * Drives the monthly allowance approval queue and the monthly allowance tabs under Robolectric,
 * seeding allowance records into the backend and checking the rendered text. The first test
 * approves a subordinate's pending record for the current month and checks that both the stored
 * record and its row change. It then narrows the queue through the filter dialog and opens the
 * details screen. The second test moves from the own-allowance tab to the subordinate tab, opens
 * one subordinate's breakdown and closes it again. Helpers measure and lay out views by hand,
 * because RecyclerView and ViewPager2 create their child views only during layout.
 */
package com.dalveno.generic.ui.allowance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.norteTec.NorteTecDetailsFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import date.YearMonth;

/** The monthly allowance approval queue, run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyAllowanceScreensTest extends VisitsTestSupport {

    /**
     * User object spliced into seeded records. Its supervisor id of 1 is the id each test signs in
     * with.
     */
    private static final String SUBORDINATE = "{'id': 7, 'name': 'Karim', 'code': 'MPO-7', 'supervisor': {'id': 1}}";

    /**
     * Joins every string that texts() collects from the fragment's view into one newline-separated
     * string, so a contains check can match text anywhere on the screen.
     */
    private static String text(Fragment screen) {
        return String.join("\n", texts(screen.requireView()));
    }

    /**
     * Measures and lays the list out again on each call, so getChildCount and getChildAt see bound
     * rows. The raw 1000 arguments carry no mode bits, so they act as UNSPECIFIED measure specs.
     */
    private static RecyclerView laidOut(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.rvList);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /**
     * The first idle lets the confirmation dialog appear. The positive button is then pressed, and
     * the second idle runs the click's follow-up work before the caller checks anything.
     */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void approvesASubordinatesAllowanceOfTheMonthAndOpensAnother() throws Exception {
        signInAs(1);
        YearMonth now = YearMonth.now();
        // Month and year of the current month, in the field form the seeded JSON uses. The
        // expected row text is built from the same getMonth and getYear values.
        String month = "'month': " + now.getMonth() + ", 'year': " + now.getYear();
        // Pending record for the current month. Its id is kept so its approvalStatus can be read
        // back after approval.
        long karim = backend.resource("monthlyAllowance").add(json("{'user': " + SUBORDINATE + ", " + month + ", 'totalAmount': 7000, 'approvalStatus': 'Pending'}"));
        // Second record for January 2020 with no approvalStatus. The first wait expects a single
        // row, so this record is not listed when the queue opens.
        backend.resource("monthlyAllowance").add(json("{'user': " + SUBORDINATE + ", 'month': 1, 'year': 2020, 'totalTa': 100, 'totalDa': 50, 'mileageExpense': 0, 'totalAmount': 150}"));
        Fragment queue = openFromMenu(R.string.menu_monthly_allowance_approval);
        await(() -> laidOut(queue).getChildCount() == 1);
        assertTrue(text(queue).contains("Karim " + now.getMonth() + "/" + now.getYear() + ": 7000.0 (Pending)"));

        // The approve button on the first row asks for confirmation, which confirm() accepts.
        laidOut(queue).getChildAt(0).findViewById(R.id.btnApprove).performClick();
        confirm();
        // Checks the stored record first, then the redrawn row, since the row only changes after
        // the backend call completes.
        await(() -> "Approved".equals(backend.resource("monthlyAllowance").get(karim).get("approvalStatus").getAsString()));
        await(() -> text(queue).contains("(Approved)"));

        queue.requireView().findViewById(R.id.btnFilter).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog filter = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The filter dialog's spinner is expected to offer twelve entries, and the first one is
        // chosen before applying.
        assertEquals(12, findSpinner(filter).getCount());
        findSpinner(filter).setSelection(0);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> laidOut(queue).getChildCount() == 1);

        // Tapping the row itself, rather than its approve button, opens NorteTecDetailsFragment
        // for that record.
        laidOut(queue).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof NorteTecDetailsFragment);
        // The details screen shows the total and the Approved status set earlier in this test.
        await(() -> text(details).contains("Total 7000.0 (Approved)"));
    }

    @Test
    public void switchesFromOwnAllowanceToASubordinatesDetailsAndBack() throws Exception {
        signInAs(1);
        YearMonth now = YearMonth.now();
        String month = "'month': " + now.getMonth() + ", 'year': " + now.getYear();
        // Current-month record with no user field. The first tab is expected to show it as a 5500
        // pending total.
        backend.resource("monthlyAllowance").add(json("{" + month + ", 'totalTa': 3000, 'totalDa': 2000, 'mileageExpense': 500, 'totalAmount': 5500, 'approvalStatus': 'Pending'}"));
        // Subordinate record with TA, DA and mileage of 1, 2 and 3. These values appear only here,
        // so the breakdown text checked later can only come from this record.
        backend.resource("monthlyAllowance").add(json("{'user': " + SUBORDINATE + ", " + month + ", 'totalTa': 1, 'totalDa': 2, 'mileageExpense': 3, 'totalAmount': 7000, 'approvalStatus': 'Approved'}"));
        Fragment tabs = openFromMenu(R.string.menu_monthly_allowance);
        android.view.View decor = activity.getWindow().getDecorView();
        // Pages of the ViewPager2 get sizes only when the whole window is laid out. Each wait
        // therefore re-runs an EXACTLY 1080 by 1920 layout of the decor view before reading text.
        Runnable layout = () -> {
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        };
        await(() -> {
            layout.run();
            return text(tabs).contains("Total 5500.0 (Pending)");
        });
        // The subordinate tab's title is already present before the pager is switched.
        assertTrue(text(tabs).contains(activity.getString(R.string.tab_subordinate_allowance)));

        ((ViewPager2) tabs.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // After the pager jumps without animation to page 1, the subordinate page's row is
        // awaited.
        await(() -> {
            layout.run();
            return text(tabs).contains("Karim " + now.getMonth() + "/" + now.getYear() + ": 7000.0 (Approved)");
        });
        // The decor layout run inside the last wait created this list's rows, so getChildAt(0) has
        // a view to click.
        RecyclerView subordinates = tabs.requireView().findViewById(R.id.rvSubordinates);
        subordinates.getChildAt(0).performClick();
        await(() -> {
            layout.run();
            return text(tabs).contains("TA 1.0, DA 2.0, mileage 3.0");
        });
        // Closing must remove the breakdown text while the subordinate's row stays on screen.
        tabs.requireView().findViewById(R.id.btnClose).performClick();
        await(() -> {
            layout.run();
            return !text(tabs).contains("TA 1.0, DA 2.0, mileage 3.0") && text(tabs).contains("Karim");
        });
    }

    /**
     * Searches the dialog's whole window view tree rather than one view id.
     */
    private static Spinner findSpinner(AlertDialog dialog) {
        return findSpinnerIn(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order. It returns the first Spinner it meets, or null when the
     * tree holds none.
     */
    private static Spinner findSpinnerIn(android.view.View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Spinner found = findSpinnerIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
