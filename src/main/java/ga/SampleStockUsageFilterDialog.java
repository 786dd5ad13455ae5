/*
 * Offers the current month and the eleven before it as labels. A tap takes that month's Calendar,
 * pinned to its 1st, as the start date of a new usage filter. The filter goes to the activity's
 * SampleStockUsageViewModel, and then its refresh flag is raised.
 */
package ga;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import z2.UsageCalendarFilter;

/** Picks the month of the list (this month or one of the eleven before), and has the list load again. */
public class SampleStockUsageFilterDialog extends DialogFragment {

    public static SampleStockUsageFilterDialog newInstance() {
        return new SampleStockUsageFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar[] months = new Calendar[12];
        String[] labels = new String[months.length];
        for (int i = 0; i < months.length; i++) {
            months[i] = Calendar.getInstance();
            // Setting the day to the 1st before going back i months makes each entry start its
            // month; e.g. i = 2 from any day of May gives the 1st of March.
            months[i].set(Calendar.DAY_OF_MONTH, 1);
            months[i].add(Calendar.MONTH, -i);
            // Locale.US keeps the month names in English whatever the device language; index i of
            // labels always names months[i].
            labels[i] = new SimpleDateFormat("MMMM yyyy", Locale.US).format(months[i].getTime());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sample_stock_month_filter_title)
                .setItems(labels, (dialog, which) -> {
                    SampleStockUsageViewModel viewModel = new ViewModelProvider(requireActivity()).get(SampleStockUsageViewModel.class);
                    UsageCalendarFilter filter = new UsageCalendarFilter();
                    filter.setStartDate(months[which]);
                    viewModel.setFilter(filter);
                    // Refresh is raised after the filter is set, so a reload it triggers reads the
                    // new month.
                    viewModel.setRefresh(true);
                })
                .create();
    }
}
