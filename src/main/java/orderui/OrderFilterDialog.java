/*
 * Shows the four approval statuses and stores the tapped one in the filter kept by the
 * activity-scoped OrderSharedViewModel, then sets that model's orderSaved flag.
 */
package orderui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import filter.OrderFilter;

/** Picks the approval status that the order list shows; picking one reloads the list. */
public class OrderFilterDialog extends DialogFragment {

    /**
     * The tapped index is looked up in this list, so the labels from getDisplayList must come out
     * in the same order. For example, tapping index 2 picks APPROVED.
     */
    static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    public static OrderFilterDialog newInstance() {
        return new OrderFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the model is shared with every fragment of the activity that
        // asks for OrderSharedViewModel.
        OrderSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(OrderSharedViewModel.class);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_filter_title)
                .setItems(ApprovalStatus.getDisplayList(STATUSES).toArray(new String[0]), (d, which) -> {
                    OrderFilter filter = viewModel.getFilter() != null ? viewModel.getFilter() : new OrderFilter();
                    // ALL clears the status to null; every other status stores its getName().
                    filter.setStatus(STATUSES.get(which) == ApprovalStatus.ALL ? null : STATUSES.get(which).getName());
                    viewModel.setFilter(filter);
                    // The filter is stored before this flag is set, so an observer of the flag
                    // reads the new status.
                    viewModel.setOrderSaved(true);
                })
                .create();
    }
}
