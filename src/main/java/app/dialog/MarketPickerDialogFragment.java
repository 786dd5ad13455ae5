/*
 * Shows the options as a check list or a radio list and reports the checked ones through the
 * listener. The lists travel in the fragment arguments. onCreateDialog checks each option whose id
 * equals the id of an already selected option. List clicks update the shared checked array, which
 * OK reads when building the result. Cancel reports nothing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.FilterOption;

/**
 * Picks one or several of the given options (the ones already chosen come checked); OK hands the
 * chosen ones to the listener.
 */
public class MarketPickerDialogFragment extends DialogFragment {

    public interface PickerSelectionListener {
        void onSelected(List<FilterOption> selected, int requestCode);
    }

    /**
     * Kept only in this field, not in the arguments; while it is null, OK builds the list but
     * reports nothing.
     */
    private PickerSelectionListener listener;

    public static MarketPickerDialogFragment newInstance(List<FilterOption> options, List<FilterOption> selected, boolean multipleChoice) {
        MarketPickerDialogFragment fragment = new MarketPickerDialogFragment();
        Bundle arguments = new Bundle();
        // A null list becomes an empty one, and each list is copied into an ArrayList, which is
        // Serializable as putSerializable requires.
        arguments.putSerializable("options", new ArrayList<>(options != null ? options : new ArrayList<>()));
        arguments.putSerializable("selected", new ArrayList<>(selected != null ? selected : new ArrayList<>()));
        arguments.putBoolean("multiple", multipleChoice);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setSelectionListener(PickerSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<FilterOption> options = (List<FilterOption>) requireArguments().getSerializable("options");
        List<FilterOption> selected = (List<FilterOption>) requireArguments().getSerializable("selected");
        String[] names = new String[options.size()];
        boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < options.size(); i++) {
            names[i] = options.get(i).getName();
            for (FilterOption option : selected) {
                // Selected entries with a null id never check anything; selected ids 3 and null
                // check only the option whose id is 3.
                checked[i] |= option.getId() != null && option.getId().equals(options.get(i).getId());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (requireArguments().getBoolean("multiple")) {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        } else {
            int first = -1;
            // Walks from the end so the lowest checked index wins: checked false, true, true gives
            // 1, and nothing checked gives -1, so no radio button starts selected.
            for (int i = checked.length - 1; i >= 0; i--) if (checked[i]) first = i;
            builder.setSingleChoiceItems(names, first, (dialog, which) -> {
                Arrays.fill(checked, false);
                checked[which] = true;
            });
        }
        return builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            List<FilterOption> chosen = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) if (checked[i]) chosen.add(options.get(i));
            // This dialog always passes 0 as the request code.
            if (listener != null) listener.onSelected(chosen, 0);
        }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
