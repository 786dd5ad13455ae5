/*
 * A bottom sheet lists the twelve months and preselects the month held by the activity-scoped
 * SharedTargetViewModel. Cancel closes it without changes. Apply builds a new Calendar with the
 * chosen month in the same year and hands it to setMonth, which asks for that month's targets. The
 * dialog only reads and writes the shared view model, so any fragment that gets that view model
 * from the same activity sees the new month.
 */
package sales.target.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** Makes the product targets' filter: the month of this year whose targets they show. */
public class MarketProductFilterDialogFactory {

    public static BottomSheetDialogFragment create() {
        return new MonthDialog();
    }

    /** Picks a month; applying it asks for that month's targets. */
    public static class MonthDialog extends BottomSheetDialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.month_filter_dialog_fragment, container, false);
            SharedTargetViewModel shared = new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
            Spinner months = view.findViewById(R.id.spinnerMonth);
            // Month names are always US English whatever the device locale. copyOf keeps the first
            // twelve of the entries getMonths returns, so position 0 is January, matching
            // Calendar's zero-based MONTH.
            months.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                    Arrays.copyOf(new DateFormatSymbols(Locale.US).getMonths(), 12)));
            // Calendar.MONTH is zero-based, so March gives 2, the third row.
            months.setSelection(shared.getMonth().get(Calendar.MONTH));
            view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
            view.findViewById(R.id.applyButton).setOnClickListener(v -> {
                // A clone, so the shared Calendar is not changed in place before setMonth replaces
                // it; the year stays as it was.
                Calendar month = (Calendar) shared.getMonth().clone();
                // The day goes to 1 before the month changes: under a lenient Calendar, 31 January
                // with its month set to April would roll over to 1 May.
                month.set(Calendar.DAY_OF_MONTH, 1);
                month.set(Calendar.MONTH, months.getSelectedItemPosition());
                shared.setMonth(month);
                dismiss();
            });
            return view;
        }
    }
}
