/*
 * Builds an alert dialog around a spinner of four approval statuses and shares the activity-scoped
 * MileageClaimSharedViewModel with the list screens. On apply it creates a new filter that keeps
 * the current date and market, sets the chosen status, publishes the filter and raises the loading
 * flag.
 */
package mileage;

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
import filter.MileageClaimFilter;

/** Narrows the mileage claim list to an approval status; applying it reloads the list. */
public class MileageClaimFilterDialog extends DialogFragment {

    /**
     * Spinner positions index into this list, so its order must match the display list built from
     * it.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    public static MileageClaimFilterDialog newInstance() {
        return new MileageClaimFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MileageClaimSharedViewModel shared = new ViewModelProvider(requireActivity()).get(MileageClaimSharedViewModel.class);
        Spinner spinner = new Spinner(requireContext());
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(STATUSES)));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.filter)
                .setView(spinner)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    MileageClaimFilter current = shared.getFilter().getValue();
                    // Creates a new object instead of editing the current one; with no current
                    // filter, the date and market stay unset.
                    MileageClaimFilter filter = new MileageClaimFilter();
                    if (current != null) {
                        filter.setDate(current.getCalendar());
                        filter.setMarket(current.getMarket());
                    }
                    filter.setStatus(STATUSES.get(spinner.getSelectedItemPosition()).getName());
                    shared.setFilter(filter);
                    shared.setLoading(true);
                })
                .create();
    }
}
