/*
 * Shows four approval statuses as a list dialog. A tap builds a new filter that keeps the current
 * date range and user, sets the tapped status's name, and passes it to the activity's Rx summary
 * model, whose reload raises its reload flag.
 */
package viewmodels;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import app.filter.RxReportFilter;
import enums.ApprovalStatus;

/** Lets the user choose which prescriptions, by approval status, the Rx summary counts. */
public class FilterDialogFragment extends DialogFragment {

    /**
     * The order here is the order of the dialog's rows, so the tapped position indexes straight
     * into this list.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.APPROVED,
            ApprovalStatus.PENDING, ApprovalStatus.REJECTED);

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Taken from the activity, so the dialog and the screens of that activity share one model
        // and one filter.
        PrescriptionSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(PrescriptionSummaryViewModel.class);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.approval_status)
                .setItems(ApprovalStatus.getDisplayList(STATUSES).toArray(new String[0]), (dialog, which) -> {
                    RxReportFilter current = viewModel.getFilter().getValue();
                    // A fresh filter is built each time; with no current filter, only the approval
                    // status is set on it.
                    RxReportFilter filter = new RxReportFilter();
                    if (current != null) {
                        filter.setFromDate(current.getFromDate());
                        filter.setToDate(current.getToDate());
                        filter.setUserId(current.getUserId());
                    }
                    filter.setApproveFilter(STATUSES.get(which).getName());
                    viewModel.reload(filter);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
