/*
 * Exercises the pickers on a HomeActivity backed by an in-process Backend. The quantity dialog is
 * covered for descriptions, trimming, case-insensitive search and ticks that follow the item.
 * SingleSelectAdapter is covered for its click callback and filter, and FilterDateRangeFragment
 * for its dd-MM-yyyy display and the date dialog. SubSegmentFragment is covered for its online and
 * device-only loads. Views are laid out by hand with layOut so RecyclerView children exist before
 * the tests look them up by position.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import app.segment.SubSegmentFragment;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.FilterOption;
import model.Segment;
import model.SubSegment;

/** The pickers the forms and filter screens embed: options with a description, one choice, a date range, segments. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Robolectric draws nothing by itself, so the view gets an exact 720x1280 measure and layout.
     * The main looper is then idled so pending adapter updates and posted filter results run
     * before children are read with getChildAt.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        ShadowLooper.idleMainLooper();
    }

    private static FilterOption option(long id, String name) {
        return new FilterOption(id, name);
    }

    @Test
    public void picksOptionsWithADescription() {
        List<FilterOption> items = new ArrayList<>(List.of(option(1, "Amoxicillin"), option(2, "Paracetamol"), option(3, "Vitamin C")));
        // The preselected item is a separate FilterOption with the same id and name as the list's
        // Paracetamol, so the dialog must match it to the list entry rather than by object
        // identity.
        FilterOption before = option(2, "Paracetamol");
        before.setDescription("2 strips");
        List<FilterOption> chosen = new ArrayList<>();
        QuantityDialogFragment dialog = QuantityDialogFragment.newInstance(items, List.of(before));
        dialog.setListener((selected, index) -> chosen.addAll(selected));
        dialog.show(activity.getSupportFragmentManager(), "quantity");
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        layOut(view);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        CheckBox paracetamol = (CheckBox) list.getChildAt(1).findViewById(R.id.checkBox);
        assertTrue(paracetamol.isChecked());
        // A description is shown in parentheses after the name, so "Paracetamol" with "2 strips"
        // reads "Paracetamol (2 strips)".
        assertEquals("Paracetamol (2 strips)", paracetamol.getText().toString());

        CheckBox amoxicillin = list.getChildAt(0).findViewById(R.id.checkBox);
        // Ticking an option opens a prompt whose whole view is an EditText for the description.
        amoxicillin.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText description = (EditText) org.robolectric.Shadows.shadowOf(prompt).getView();
        // The padding is entered on purpose; the final check expects "1 box", so the dialog trims
        // the text.
        description.setText(" 1 box ");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        SearchView search = view.findViewById(R.id.search_view);
        // Lowercase "vita" matches "Vitamin C", so the search ignores case. Only one of the three
        // items contains it, which gives the count of 1.
        search.setQuery("vita", false);
        layOut(view);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        layOut(view);
        // Done is pressed with the search cleared. The two ticked items, Amoxicillin with its new
        // description and Paracetamol with its preset one, must both reach the listener.
        view.findViewById(R.id.btn_done).performClick();
        assertEquals(2, chosen.size());
        assertEquals("1 box", chosen.stream().filter(o -> o.getId() == 1L).findFirst().get().getDescription());
        assertEquals("2 strips", chosen.stream().filter(o -> o.getId() == 2L).findFirst().get().getDescription());
    }

    @Test
    public void keepsTheTickedOptionWhenTheListIsSearched() {
        List<FilterOption> items = new ArrayList<>(List.of(option(1, "Amoxicillin"), option(2, "Paracetamol"), option(3, "Vitamin C")));
        List<FilterOption> chosen = new ArrayList<>();
        QuantityDialogFragment dialog = QuantityDialogFragment.newInstance(items, new ArrayList<>());
        dialog.setListener((selected, index) -> chosen.addAll(selected));
        dialog.show(activity.getSupportFragmentManager(), "quantity");
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        layOut(view);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Row 1 is Paracetamol before any search.
        list.getChildAt(1).findViewById(R.id.checkBox).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(prompt).getView()).setText("3 strips");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // "i" leaves Amoxicillin and Vitamin C, so Vitamin C now sits where Paracetamol was
        ((SearchView) view.findViewById(R.id.search_view)).setQuery("i", false);
        layOut(view);
        // The test expects the tick to stay with Paracetamol, now hidden, and not move to Vitamin
        // C, which fills its row.
        assertEquals(2, list.getAdapter().getItemCount());
        view.findViewById(R.id.btn_done).performClick();
        assertEquals(1, chosen.size());
        assertEquals("Paracetamol", chosen.get(0).getName());
        assertEquals("3 strips", chosen.get(0).getDescription());
    }

    @Test
    public void picksASingleOption() {
        List<FilterOption> chosen = new ArrayList<>();
        // The last argument is null here; the listener is chosen::add, so each click appends the
        // picked option.
        SingleSelectAdapter adapter = new SingleSelectAdapter(activity, chosen::add,
                new ArrayList<>(List.of(option(1, "Cash"), option(2, "Credit"), option(3, "Cheque"))), null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layOut(list);
        RadioButton credit = list.getChildAt(1).findViewById(R.id.selectButton);
        assertEquals("Credit", credit.getText().toString());
        credit.performClick();
        layOut(list);
        // Clicking Credit, row 1, must hand back the option with id 2, and after a new layout its
        // radio button is the checked one.
        assertEquals(List.of(2L), List.of(chosen.get(0).getId()));
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.selectButton)).isChecked());

        // "ch" appears only in "Cheque"; "Cash" has c and h apart. The search also ignores case,
        // since "Ch" matches.
        adapter.getFilter().filter("ch");
        layOut(list);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Cheque", ((RadioButton) list.getChildAt(0).findViewById(R.id.selectButton)).getText().toString());
    }

    @Test
    public void picksADateRange() {
        FilterDateRangeFragment fragment = new FilterDateRangeFragment();
        // commitNow attaches the fragment at once, so getView is ready for the lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 1);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.MARCH, 31);
        // Both Calendars were set from the current time with only the date changed, so only the
        // dd-MM-yyyy text matters to the checks.
        fragment.setDateRange(start, end);
        View view = fragment.getView();
        assertEquals("01-03-2026", ((TextView) view.findViewById(R.id.tv_start_date)).getText().toString());
        assertEquals("31-03-2026", ((TextView) view.findViewById(R.id.tv_end_date)).getText().toString());

        view.findViewById(R.id.iv_end_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog opens on the current end date, so it shows day 31.
        assertEquals(31, picker.getDatePicker().getDayOfMonth());
        picker.updateDate(2026, Calendar.APRIL, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15-04-2026", ((TextView) view.findViewById(R.id.tv_end_date)).getText().toString());
        // The Calendar passed to setDateRange is itself updated, so the caller's end object now
        // holds April.
        assertEquals(Calendar.APRIL, end.get(Calendar.MONTH));
    }

    /**
     * Seeds a backend resource with one record; the JSON uses unquoted names and single quotes,
     * which Gson's lenient parsing accepts.
     */
    private void record(String resource, String json) {
        backend.resource(resource).add(JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void picksASubSegmentOfEachSegment() throws Exception {
        // Segment 1 is for doctors and segment 2 for chemists, each with its own sub-segments, so
        // what is offered shows which flag the fragment's arguments select.
        record("segment", "{id: 1, name: 'Specialty', forDoctor: true, forChemist: false, active: true}");
        record("segment", "{id: 2, name: 'Shop size', forDoctor: false, forChemist: true, active: true}");
        record("subSegment", "{id: 11, name: 'Neurology', segment: {id: 1}, active: true}");
        record("subSegment", "{id: 12, name: 'Cardiology', segment: {id: 1}, active: true}");
        record("subSegment", "{id: 21, name: 'Large', segment: {id: 2}, active: true}");
        List<Segment> offered = new ArrayList<>();
        List<SubSegment> picked = new ArrayList<>();
        // With these arguments the test expects only the doctor segment, Specialty, to be offered.
        SubSegmentFragment fragment = SubSegmentFragment.newInstance(true, false, new ArrayList<>(), false);
        SubSegmentFragment.SegmentListener listener = new SubSegmentFragment.SegmentListener() {
            @Override
            public void onSegmentsChanged(List<Segment> segments) {
                offered.addAll(segments);
            }

            @Override
            public void onSubSegmentsChanged(List<SubSegment> subSegments) {
                // Each callback carries the full current choice, so the list is replaced, not
                // appended to.
                picked.clear();
                picked.addAll(subSegments);
            }
        };
        fragment.setListener(listener);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Segments load asynchronously, so this polls up to about five seconds until
        // onSegmentsChanged fires.
        for (int i = 0; i < 500 && offered.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, offered.size());
        LinearLayout container = fragment.getView().findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertEquals("Specialty", ((TextView) container.getChildAt(0).findViewById(R.id.label)).getText().toString());
        Spinner spinner = container.getChildAt(0).findViewById(R.id.spinner);
        // Two sub-segments give a count of 3, so the spinner holds one extra entry at position 0.
        // Cardiology is expected at 1, ahead of Neurology, which was recorded first.
        assertEquals(3, spinner.getCount());
        assertEquals("Cardiology", spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        layOut(fragment.getView());
        // Choosing Cardiology reports a single picked sub-segment, id 12.
        assertEquals(1, picked.size());
        assertEquals(Long.valueOf(12), picked.get(0).getId());

        // without the server the segments kept on the device are offered
        backend.stop();
        // offered only ever grows in the listener, so it is emptied before the second load is
        // awaited.
        offered.clear();
        SubSegmentFragment offline = SubSegmentFragment.newInstance(false, true, new ArrayList<>(), false);
        offline.setListener(listener);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, offline).commitNow();
        for (int i = 0; i < 500 && offered.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Shop size was never offered in the online run, yet it is expected here with the server
        // stopped. The first load must therefore have kept every segment on the device, not only
        // those it offered.
        assertEquals("Shop size", offered.get(0).getName());
    }
}
