/*
 * Opens a date picker on the stored month, or on today when none is stored. It saves the first day
 * of the picked month as the date of the activity-scoped TargetViewModel.
 */
package target;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;

/** The target screen's filter: picks the month whose targets the tabs show. */
public class FilterDialogFragment extends DialogFragment {

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TargetViewModel viewModel = new ViewModelProvider(requireActivity()).get(TargetViewModel.class);
        Calendar shown = viewModel.getDate().getValue() != null ? viewModel.getDate().getValue() : Calendar.getInstance();
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            // The day is forced to 1 so the stored date stands for its month. Picking 17 March
            // stores 1 March and keeps the current time of day.
            date.set(year, month, 1);
            viewModel.setDate(date);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
    }
}
