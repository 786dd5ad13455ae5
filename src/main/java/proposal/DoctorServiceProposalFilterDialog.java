/*
 * Shows a dialog with from and to fields, filled from the activity-scoped filter view model's
 * current range; Apply parses both fields into a new DateRange, stores it and raises the
 * filter-changed signal. Because the view model is scoped to the activity, the list screen can
 * observe the change.
 */
package proposal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.DateRange;
import util.DateUtils;

/** Sets the months (yyyy-MM) the service-proposal list covers. */
public class DoctorServiceProposalFilterDialog extends DialogFragment {

    public static DoctorServiceProposalFilterDialog newInstance() {
        return new DoctorServiceProposalFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DoctorServiceProposalFilterViewModel viewModel = new ViewModelProvider(requireActivity()).get(DoctorServiceProposalFilterViewModel.class);
        View view = getLayoutInflater().inflate(R.layout.doctor_order_filter_dialog, null);
        EditText from = view.findViewById(R.id.et_from_date);
        EditText to = view.findViewById(R.id.et_to_date);
        // Null at the first opening, which leaves both fields empty.
        DateRange current = viewModel.getDateRange();
        if (current != null) {
            from.setText(DateUtils.toDate(current.getFromDate()));
            to.setText(DateUtils.toDate(current.getToDate()));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.doctor_order_filter_title)
                .setView(view)
                .setPositiveButton(R.string.doctor_order_filter_apply, (dialog, which) -> {
                    // A new range each time, so a stored one is replaced rather than altered;
                    // whatever DateUtils.parse returns for empty or malformed text is stored as it
                    // is.
                    DateRange range = new DateRange();
                    range.setFromDate(DateUtils.parse(from.getText().toString()));
                    range.setToDate(DateUtils.parse(to.getText().toString()));
                    viewModel.setDateRange(range);
                    // Set after the range so an observer reacting to the signal reads the new
                    // range.
                    viewModel.setFilterChanged(true);
                })
                .create();
    }
}
