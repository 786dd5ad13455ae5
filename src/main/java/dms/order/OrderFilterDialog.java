/*
 * Shows a list dialog with an All entry followed by every OrderStatus display name. Tapping one
 * writes the chosen status into the filter held by the activity-scoped SharedOrderViewModel,
 * creating a filter if none exists, then raises its refresh flag.
 */
package dms.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import enums.OrderStatus;
import filter.OrderListRequest;

/** Picks the order status that the DMS order list shows; picking one reloads the list. */
public class OrderFilterDialog extends DialogFragment {

    public static OrderFilterDialog newInstance() {
        return new OrderFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedOrderViewModel viewModel = new ViewModelProvider(requireActivity()).get(SharedOrderViewModel.class);
        OrderStatus[] statuses = OrderStatus.values();
        // The extra All label at index 0 shifts every status by one, so tap index 3 maps to
        // statuses[2].
        String[] labels = new String[statuses.length + 1];
        labels[0] = getString(R.string.order_filter_all);
        for (int i = 0; i < statuses.length; i++) labels[i + 1] = statuses[i].getDisplayName();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_filter_title)
                .setItems(labels, (d, which) -> {
                    OrderListRequest filter = viewModel.getFilter() != null ? viewModel.getFilter() : new OrderListRequest();
                    // All is sent as the literal "ALL"; other picks send the enum constant name,
                    // not the label shown.
                    filter.setStatus(which == 0 ? "ALL" : statuses[which - 1].name());
                    viewModel.setFilter(filter);
                    viewModel.setRefresh(true);
                })
                .create();
    }
}
