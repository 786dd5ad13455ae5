/*
 * Shows the three approval statuses as a plain list dialog. A tap builds a SiteQuery with the
 * chosen status's name. It stores that query in the activity-scoped SiteSharedViewModel, where
 * other site screens can read it. It then asks the parent fragment's SiteListViewModel to reload
 * the list with it.
 */
package site;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import enums.ApprovalStatus;
import model.SiteQuery;

/** Picks the approval status the site list shows, and loads the list again with it. */
public class SiteFilterDialog extends DialogFragment {

    /**
     * The array order is the row order; the tapped index is looked up in names, which is built
     * from this array in the same order.
     */
    private static final ApprovalStatus[] STATUSES = {ApprovalStatus.APPROVED, ApprovalStatus.PENDING, ApprovalStatus.REJECTED};

    public static SiteFilterDialog newInstance() {
        return new SiteFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[STATUSES.length];
        // names[i] always holds the name of STATUSES[i], so the dialog's which index points at the
        // same status in both.
        for (int i = 0; i < STATUSES.length; i++) names[i] = STATUSES[i].getName();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.site_filter_title)
                .setItems(names, (dialog, which) -> {
                    SiteQuery query = new SiteQuery();
                    query.setApprovalStatus(names[which]);
                    new ViewModelProvider(requireActivity()).get(SiteSharedViewModel.class).setQuery(query);
                    // requireParentFragment throws if this dialog is not a child of a fragment, so
                    // it has to be shown through a fragment's child fragment manager.
                    new ViewModelProvider(requireParentFragment()).get(SiteListViewModel.class).loadSites(query);
                })
                .create();
    }
}
