/*
 * Shows a list dialog holding only an "all" entry, asks the server for prescription types, and
 * when they arrive replaces the list with "all" followed by each type's name. Tapping an entry
 * stores the matching type (null for "all") in the activity-scoped PrescriptionFilterViewModel's
 * filter, raises its reload signal and dismisses the dialog. The types list and the names array
 * share indexes, so a tapped position maps straight to its type.
 */
package prescriptions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.filter.PrescriptionFilter;
import prescription.PrescriptionTypeListService;

/** Lets the user narrow the prescription list to one Rx source (prescription type), or all. */
public class PrescriptionFilterDialog extends DialogFragment {

    private AlertDialog dialog;

    public static PrescriptionFilterDialog newInstance() {
        return new PrescriptionFilterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The placeholder item makes the builder give the dialog a list view, which onTypes later
        // fills with its own adapter; with a null listener, tapping the placeholder applies no
        // filter.
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.prescription_type)
                .setItems(new String[]{getString(R.string.all)}, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        new PrescriptionTypeListService(requireContext(), this::onTypes).request();
        return dialog;
    }

    private void onTypes(ApiResponse response) {
        // The reply can arrive after the dialog was dismissed or detached; returning then keeps
        // the code away from a dialog or context that is gone, and a non-list payload leaves the
        // placeholder as it is.
        if (!(response.getData() instanceof List) || dialog == null || !isAdded()) return;
        List<PrescriptionTypeDTO> types = new ArrayList<>();
        // Index 0 stands for "all" as a null type, which apply stores as the filter's type.
        types.add(null);
        for (Object item : (List<?>) response.getData()) types.add((PrescriptionTypeDTO) item);
        String[] names = new String[types.size()];
        names[0] = getString(R.string.all);
        // Starts at 1 because names[0] already holds the "all" label; two types give names {all,
        // first, second}, and positions 0 to 2 match types.get(0) to types.get(2).
        for (int i = 1; i < types.size(); i++) names[i] = types.get(i).getName();
        dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> apply(types.get(position)));
    }

    private void apply(PrescriptionTypeDTO type) {
        PrescriptionFilterViewModel viewModel = new ViewModelProvider(requireActivity()).get(PrescriptionFilterViewModel.class);
        // Reuses the existing filter so its other settings survive and only the type changes.
        PrescriptionFilter filter = viewModel.getFilter() == null ? new PrescriptionFilter() : viewModel.getFilter();
        filter.setPrescriptionType(type);
        viewModel.setFilter(filter);
        viewModel.setReloading(true);
        dismiss();
    }
}
