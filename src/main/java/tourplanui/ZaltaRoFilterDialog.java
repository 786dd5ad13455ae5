/*
 * Shows a date picker set to the month held in the activity-scoped ZaltaRoFilterViewModel, or to
 * the current month when none is held. Apply writes the first day of the picked month into the
 * view model and raises refresh so that its observers reload, then the dialog closes.
 */
package tourplanui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

/** Picks the month of the tour plan shown; applying it makes the tour plan screen load that month. */
public class ZaltaRoFilterDialog extends DialogFragment {

    public static ZaltaRoFilterDialog newInstance() {
        return new ZaltaRoFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tour_plan_filter_dialog_fragment, container, false);
        ZaltaRoFilterViewModel viewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoFilterViewModel.class);
        DatePicker picker = view.findViewById(R.id.datePicker);
        Calendar current = viewModel.getCalendar().getValue() != null ? viewModel.getCalendar().getValue() : Calendar.getInstance();
        // Only the year and month count; the day is pinned to 1 so it is valid in every month.
        picker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), 1);
        view.findViewById(R.id.applyButton).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance keeps the current time of day; only the date is set, to the 1st
            // of the picked month.
            calendar.set(picker.getYear(), picker.getMonth(), 1);
            viewModel.setCalendar(calendar);
            viewModel.setRefresh(true);
            dismiss();
        });
        return view;
    }
}
