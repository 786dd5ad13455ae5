package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.FilterOption;

/** Picks one of the options given; the listener gets the option picked and its position. */
public class MarketPickerDialogFragment extends DialogFragment {

    public interface PickerSelectionListener {
        void onSelected(List<FilterOption> selectedItems, int position);
    }

    private List<FilterOption> options = new ArrayList<>();
    private PickerSelectionListener selectionListener;

    public static MarketPickerDialogFragment newInstance(List<FilterOption> options, List<FilterOption> selectedOptions, boolean allowSearch) {
        MarketPickerDialogFragment dialog = new MarketPickerDialogFragment();
        if (options != null) dialog.options = options;
        return dialog;
    }

    public void setSelectionListener(PickerSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) names[i] = options.get(i).getName();
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    if (selectionListener != null) selectionListener.onSelected(Collections.singletonList(options.get(which)), which);
                })
                .create();
    }
}
