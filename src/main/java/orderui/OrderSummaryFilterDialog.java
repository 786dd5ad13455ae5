/*
 * Shows the approval statuses as a plain list. Tapping one writes that status into the summary
 * filter held by the activity's OrderSummaryViewModel and raises its refresh event, so whatever
 * observes that event reloads the summary.
 */
package orderui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import enums.ApprovalStatus;
import filter.OrderSummaryFilter;

/** Picks the approval status that the order summary counts; picking one reloads the summary. */
public class OrderSummaryFilterDialog extends DialogFragment {

    public static OrderSummaryFilterDialog newInstance() {
        return new OrderSummaryFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the dialog changes the same view model that the summary tabs
        // observe.
        OrderSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_filter_title)
                .setItems(ApprovalStatus.getDisplayList(OrderFilterDialog.STATUSES).toArray(new String[0]), (d, which) -> {
                    // An existing filter is edited in place, and setFilter still re-emits it,
                    // because LiveData notifies observers even when the same object is set again.
                    OrderSummaryFilter filter = viewModel.getFilter().getValue() != null ? viewModel.getFilter().getValue() : new OrderSummaryFilter();
                    ApprovalStatus status = OrderFilterDialog.STATUSES.get(which);
                    // ALL is stored as a null status, meaning no status restriction.
                    filter.setStatus(status == ApprovalStatus.ALL ? null : status.getName());
                    viewModel.setFilter(filter);
                    viewModel.setRefreshEvent(true);
                })
                .create();
    }
}
