/*
 * Lets the user change a start and end date in a bottom sheet and hand them to the parent
 * fragment. On creation it copies the parent's FilterViewModel dates into a private draft. Each
 * date picker writes into the draft and refreshes the two text views. Nothing reaches the view
 * model until Apply, which stores the draft and then flips the applied flag. Cancel only
 * dismisses, so the parent's filter stays as it was.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import util.DateUtils;

/** Edits the period of the screen that shows it (its FilterViewModel); applying it loads the screen again. */
public class FilterDialogFragment extends BottomSheetDialogFragment {

    /**
     * Holds the dates being edited; Apply hands this object itself, not a copy, to the view model.
     */
    private final DateRangeFilter draft = new DateRangeFilter();
    private TextView fromDate;
    private TextView toDate;

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_range_filter_dialog_fragment, container, false);
        // Scoped to the parent fragment, so this is the same instance the parent reads;
        // requireParentFragment throws if the sheet was not shown as a child of a fragment.
        FilterViewModel filterViewModel = new ViewModelProvider(requireParentFragment()).get(FilterViewModel.class);
        if (filterViewModel.getFilter() != null) {
            draft.setStartDate(filterViewModel.getFilter().getStartDate());
            draft.setEndDate(filterViewModel.getFilter().getEndDate());
        }
        fromDate = view.findViewById(R.id.fromDate);
        toDate = view.findViewById(R.id.toDate);
        fromDate.setOnClickListener(v -> pickDate(true));
        toDate.setOnClickListener(v -> pickDate(false));
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.applyButton).setOnClickListener(v -> {
            filterViewModel.setFilter(draft);
            // Set after setFilter, so an observer reacting to the flag already reads the new
            // range.
            filterViewModel.setFilterApplied(true);
            dismiss();
        });
        showDates();
        return view;
    }

    private void showDates() {
        fromDate.setText(DateUtils.formatDate(draft.getStartDate()));
        toDate.setText(DateUtils.formatDate(draft.getEndDate()));
    }

    private void pickDate(boolean from) {
        Calendar shown = from ? draft.getStartDate() : draft.getEndDate();
        // A side not chosen yet opens the picker on today.
        Calendar calendar = shown != null ? shown : Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog reports a 0-based month, as Calendar.set expects; the time of day
            // stays the current time taken by getInstance.
            picked.set(year, month, day);
            if (from) draft.setStartDate(picked);
            else draft.setEndDate(picked);
            showDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }
}
