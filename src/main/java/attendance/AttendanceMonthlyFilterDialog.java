/*
 * Builds the month picker for the monthly attendance list from the activity-wide
 * AttendanceSharedViewModel, starting at the current filter's from-date or at today. Applying
 * makes a new monthly filter that keeps the old approve filter and spans the chosen month's first
 * to last day. It stores that filter in the shared view model, then raises the reload signal.
 */
package attendance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import attendance2.AttendanceSharedViewModel;
import bindings.AttendanceMonthlyReportFilterDialogFragmentBinding;
import filter.AttendanceMonthlyFilter;
import model.AttendanceFilter;
import util.DateUtils;

/**
 * Picks the month of the monthly attendance list (this year or the last): applying sets the shared
 * filter to that month's first and last day and asks the list to load again.
 */
public class AttendanceMonthlyFilterDialog extends DialogFragment {

    public static AttendanceMonthlyFilterDialog newInstance() {
        return new AttendanceMonthlyFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AttendanceSharedViewModel shared = new ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel.class);
        AttendanceMonthlyReportFilterDialogFragmentBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.attendance_monthly_report_filter_dialog_fragment, null, false);
        View root = binding.getRoot();
        Spinner month = root.findViewById(R.id.spinner_month);
        Spinner year = root.findViewById(R.id.spinner_year);
        // With no filter or no from-date yet, the pickers start at today's month and year.
        Calendar from = shared.getFilter() != null && shared.getFilter().getFromDate() != null
                ? shared.getFilter().getFromDate() : Calendar.getInstance();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // getMonths() returns thirteen entries. Only the first twelve are offered, so a spinner
        // position equals the Calendar.MONTH value, with January at 0.
        month.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12)));
        month.setSelection(from.get(Calendar.MONTH));
        year.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                new String[]{String.valueOf(thisYear - 1), String.valueOf(thisYear)}));
        // Only last year and this year are offered. A from-date in last year selects position 0,
        // and any other year, even an older one, selects this year.
        year.setSelection(from.get(Calendar.YEAR) == thisYear - 1 ? 0 : 1);
        return new AlertDialog.Builder(requireContext()).setView(root)
                .setNegativeButton(R.string.attendance_summary_cancel, null)
                .setPositiveButton(R.string.attendance_summary_apply, (d, w) -> {
                    Calendar chosen = Calendar.getInstance();
                    // The year comes back from the spinner position. If thisYear is Y, position 0
                    // gives Y - 1 + 0 = Y - 1 and position 1 gives Y. Setting day 1 keeps the date
                    // inside the chosen month.
                    chosen.set(thisYear - 1 + year.getSelectedItemPosition(), month.getSelectedItemPosition(), 1);
                    AttendanceMonthlyFilter filter = new AttendanceMonthlyFilter();
                    AttendanceFilter old = shared.getFilter();
                    // The approve filter carries over from the old filter. With no old filter it
                    // is left null.
                    filter.setApproveFilter(old == null ? null : old.getApproveFilter());
                    filter.setFromDate(DateUtils.startOfMonth(chosen));
                    filter.setToDate(DateUtils.endOfMonth(chosen));
                    shared.setFilter(filter);
                    // Raised only after setFilter, so an observer that reacts to the signal finds
                    // the new filter already in place.
                    shared.setReloadSignal(true);
                }).create();
    }
}
