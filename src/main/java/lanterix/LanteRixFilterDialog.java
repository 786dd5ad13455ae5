/*
 * Builds an alert dialog around a spinner of four approval statuses and preselects the status of
 * the activity-wide filter in SharedLanteRixViewModel. On Apply it writes a new filter there that
 * keeps the current date and market and takes the chosen status. It then raises the approval
 * signal, which the list also reacts to after an approval.
 */
package lanterix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import model.ExpenseClaimFilter;
import util.DialogUtils;

/** Narrows the expense claim list to an approval status; applying it reloads the list. */
public class LanteRixFilterDialog extends DialogFragment {

    /**
     * This order fixes both the spinner rows and the position lookup on Apply. The display and
     * name lists are derived from this same list, so their indices line up with it.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    public static LanteRixFilterDialog newInstance() {
        return new LanteRixFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedLanteRixViewModel shared = new ViewModelProvider(requireActivity()).get(SharedLanteRixViewModel.class);
        Spinner spinner = new Spinner(requireContext());
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(STATUSES)));
        ExpenseClaimFilter current = shared.getFilter().getValue();
        // With no filter yet, the spinner stays on its first row, ALL. Otherwise the row is found
        // by matching the filter's status name in the name list.
        if (current != null) spinner.setSelection(DialogUtils.indexOf(ApprovalStatus.getNameList(STATUSES), current.getStatus()));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.filter)
                .setView(spinner)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    // A fresh filter is built each time. Date and market carry over only when a
                    // filter existed, so with none the new filter holds just the status.
                    ExpenseClaimFilter filter = new ExpenseClaimFilter();
                    if (current != null) {
                        filter.setDate(util.DateUtils.toDate(current.getDate()));
                        filter.setMarket(current.getMarket());
                    }
                    // The spinner position maps straight back into STATUSES; for example, row 2
                    // gives APPROVED's name.
                    filter.setStatus(STATUSES.get(spinner.getSelectedItemPosition()).getName());
                    shared.setFilter(filter);
                    // the list reloads on this signal, as after an approval
                    shared.setApproved(true);
                })
                .create();
    }
}
