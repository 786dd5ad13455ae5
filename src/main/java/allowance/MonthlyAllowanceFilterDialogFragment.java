/*
 * Shows a dialog with a month spinner and, on apply, writes a new filter to the view model it
 * shares with its parent fragment. The month list and the label list are filled in the same loop,
 * so one spinner position indexes both. Apply keeps the market, role and user of the current
 * filter, replaces only the month, then sets the reload flag.
 */
package allowance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import date.YearMonth;
import model.MonthlyAllowanceFilterModel;

/** Picks the month of the monthly allowance list (this month and the eleven before); applying it reloads the list. */
public class MonthlyAllowanceFilterDialogFragment extends DialogFragment {

    public static MonthlyAllowanceFilterDialogFragment newInstance() {
        return new MonthlyAllowanceFilterDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the parent fragment, so this dialog must be shown through that fragment's
        // child fragment manager; requireParentFragment throws when there is no parent fragment.
        MonthlyAllowanceFilterViewModel shared = new ViewModelProvider(requireParentFragment()).get(MonthlyAllowanceFilterViewModel.class);
        List<YearMonth> months = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        YearMonth month = YearMonth.now();
        // Twelve entries, with index 0 as the current month and each later index one month
        // earlier.
        for (int i = 0; i < 12; i++) {
            months.add(month);
            labels.add(month.getMonth() + "/" + month.getYear());
            // Steps back one month and wraps January to December of the year before. For example,
            // month 1 of year Y becomes month 12 of year Y-1, while month 5 becomes month 4 of the
            // same year.
            month = month.getMonth() == 1 ? new YearMonth(month.getYear() - 1, 12) : new YearMonth(month.getYear(), month.getMonth() - 1);
        }
        Spinner spinner = new Spinner(requireContext());
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.filter)
                .setView(spinner)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    // Read when Apply is clicked, not when the dialog opened. A null value means
                    // no filter was set yet, so only the month is carried.
                    MonthlyAllowanceFilterModel current = shared.getFilter().getValue();
                    MonthlyAllowanceFilterModel filter = new MonthlyAllowanceFilterModel();
                    if (current != null) {
                        filter.setMarket(current.getMarket());
                        filter.setRole(current.getRole());
                        filter.setUser(current.getUser());
                    }
                    // The spinner starts at position 0, so without a choice the current month is
                    // applied.
                    filter.setYearMonth(months.get(spinner.getSelectedItemPosition()));
                    shared.setFilter(filter);
                    // Set after the filter, so whoever reacts to the reload sees the new month
                    // already in place.
                    shared.setReload(true);
                })
                .create();
    }
}
