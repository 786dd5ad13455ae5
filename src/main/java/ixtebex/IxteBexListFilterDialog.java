/*
 * Builds an alert dialog with from and to text fields and pre-fills them from the filter held by
 * the activity-scoped IxteBexListSummaryViewModel. On Apply, it parses both fields into a new
 * DoctorOrderFilter, stores that filter in the ViewModel and raises the refreshing signal. The
 * list observes that signal and reads the stored filter.
 */
package ixtebex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import filter.DoctorOrderFilter;
import util.DateUtils;

/** Filters the doctor-order list by a range of days (yyyy-MM-dd) and asks it to fetch again. */
public class IxteBexListFilterDialog extends DialogFragment {

    public static IxteBexListFilterDialog newInstance() {
        return new IxteBexListFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the dialog and the list share one instance; a fragment scope
        // would give the dialog its own instance that the list never sees.
        IxteBexListSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(IxteBexListSummaryViewModel.class);
        // No parent is passed because AlertDialog attaches the view itself through setView.
        View view = getLayoutInflater().inflate(R.layout.doctor_order_filter_dialog, null);
        EditText from = view.findViewById(R.id.et_from_date);
        EditText to = view.findViewById(R.id.et_to_date);
        DoctorOrderFilter current = viewModel.getFilter();
        // With no filter stored yet, both fields keep the layout's initial text.
        if (current != null) {
            // DateUtils.toDate formats each Calendar back into the text the fields show.
            from.setText(DateUtils.toDate(current.getFromDate()));
            to.setText(DateUtils.toDate(current.getToDate()));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.doctor_order_filter_title)
                .setView(view)
                .setPositiveButton(R.string.doctor_order_filter_apply, (dialog, which) -> {
                    // Each Apply builds a fresh filter, which replaces the stored one rather than
                    // editing it.
                    DoctorOrderFilter filter = new DoctorOrderFilter();
                    filter.setFromDate(DateUtils.parse(from.getText().toString()));
                    filter.setToDate(DateUtils.parse(to.getText().toString()));
                    // The filter is stored before refreshing is raised, so an observer that reacts
                    // to the signal already reads the new range.
                    viewModel.setDateFilter(filter);
                    viewModel.setRefreshing(true);
                })
                .create();
    }
}
