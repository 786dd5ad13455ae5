/*
 * Shows the three product types, sample, gift and PPM, from string resources. A tap stores a
 * ProductTypeFilter built from the tapped label in the activity's SampleStockFilterViewModel, then
 * raises its refresh flag.
 */
package ga;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import z2.ProductTypeFilter;

/** Picks the product type the sample stock list shows, and has the list load again. */
public class SampleStockFilterDialog extends DialogFragment {

    public static SampleStockFilterDialog newInstance() {
        return new SampleStockFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] types = {getString(R.string.sample), getString(R.string.gift), getString(R.string.ppm)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sample_stock_filter_title)
                .setItems(types, (dialog, which) -> {
                    SampleStockFilterViewModel viewModel = new ViewModelProvider(requireActivity()).get(SampleStockFilterViewModel.class);
                    // The filter carries the label text as shown on screen, so it follows the
                    // app's string resources. It is stored before refresh is raised so that an
                    // observer of the flag reads it.
                    viewModel.setFilter(new ProductTypeFilter(types[which]));
                    viewModel.setRefresh(true);
                })
                .create();
    }
}
