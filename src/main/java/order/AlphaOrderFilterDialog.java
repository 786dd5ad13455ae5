/*
 * Shows a list with "All" first, followed by every OrderStatus display name. It writes the chosen
 * status into the filter kept by the parent fragment's AlphaOrderListViewModel and then sets that
 * model's reload flag.
 */
package order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import enums.OrderStatus;
import model.AlphaOrderFilter;

/** Picks the order status that the Alpha order list shows; picking one reloads the list. */
public class AlphaOrderFilterDialog extends DialogFragment {

    /**
     * Puts isAdmin into the fragment arguments under IS_ADMIN, so the value is kept when the
     * system re-creates the dialog.
     */
    public static AlphaOrderFilterDialog newInstance(boolean isAdmin) {
        AlphaOrderFilterDialog dialog = new AlphaOrderFilterDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_ADMIN", isAdmin);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The model is scoped to the parent fragment, so this dialog must be shown from that
        // fragment's child fragment manager; otherwise requireParentFragment throws.
        AlphaOrderListViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(AlphaOrderListViewModel.class);
        OrderStatus[] statuses = OrderStatus.values();
        // The labels array is one longer than statuses, and label i+1 names statuses[i]. For
        // example, with three statuses there are four labels, and tapping index 2 picks
        // statuses[1].
        String[] labels = new String[statuses.length + 1];
        labels[0] = getString(R.string.order_filter_all);
        for (int i = 0; i < statuses.length; i++) labels[i + 1] = statuses[i].getDisplayName();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.order_filter_title)
                .setItems(labels, (d, which) -> {
                    // Reuses the current filter object when there is one, so the criteria it
                    // already holds are kept and only the status changes.
                    AlphaOrderFilter filter = viewModel.getFilter() != null ? viewModel.getFilter() : new AlphaOrderFilter();
                    // Index 0 ("All") clears the status to null. Any other index stores the enum
                    // constant's name(), not its display name.
                    filter.setStatusFilter(which == 0 ? null : statuses[which - 1].name());
                    // The filter is stored before reload is set, so an observer that reacts to
                    // reload already reads the new status.
                    viewModel.setFilter(filter);
                    viewModel.setReload(true);
                })
                .create();
    }
}
