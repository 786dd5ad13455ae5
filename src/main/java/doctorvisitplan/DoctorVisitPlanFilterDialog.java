/*
 * Dialog whose date picker starts at day 1 of the shared view model's month, or of the current
 * month. On apply it stores the first day of the picked month as the new date, then sets
 * converting to true so the plan screens load that month.
 */
package doctorvisitplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

/** Picks the month of the doctor visit plan; applying it makes the plan screens load that month. */
public class DoctorVisitPlanFilterDialog extends DialogFragment {

    public static DoctorVisitPlanFilterDialog newInstance() {
        return new DoctorVisitPlanFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_visit_plan_filter_dialog_fragment, container, false);
        DoctorVisitPlanSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitPlanSharedViewModel.class);
        DatePicker picker = view.findViewById(R.id.datePicker);
        Calendar current = viewModel.getDate().getValue() != null ? viewModel.getDate().getValue() : Calendar.getInstance();
        picker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), 1);
        view.findViewById(R.id.applyButton).setOnClickListener(v -> {
            Calendar month = Calendar.getInstance();
            // Only the month matters, so the day is forced to 1, while the time of day is left as
            // now.
            month.set(picker.getYear(), picker.getMonth(), 1);
            // date is set before converting, so screens reacting to converting already read the
            // new month.
            viewModel.setDate(month);
            viewModel.setConverting(true);
            dismiss();
        });
        return view;
    }
}
