package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.FilterOption;

/**
 * Picks one or several of the given options (the ones already chosen come checked): each change
 * of the choice goes to the listener at once; a single choice also closes the dialog.
 */
public class MarketPickerDialogFragment extends DialogFragment {

    public interface PickerSelectionListener {
        void onSelected(List<FilterOption> selected, int requestCode);
    }

    private PickerSelectionListener listener;

    public static MarketPickerDialogFragment newInstance(List<FilterOption> options, List<FilterOption> selected, boolean multipleChoice) {
        MarketPickerDialogFragment fragment = new MarketPickerDialogFragment();
        Bundle arguments = new Bundle();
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
                checked[i] |= option.getId() != null && option.getId().equals(options.get(i).getId());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (!requireArguments().getBoolean("multiple")) {
            int first = -1;
            for (int i = checked.length - 1; i >= 0; i--) if (checked[i]) first = i;
            return builder.setSingleChoiceItems(names, first, (dialog, which) -> {
                if (listener != null) listener.onSelected(new ArrayList<>(Arrays.asList(options.get(which))), 0);
                dialog.dismiss();
            }).create();
        }
        builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
            checked[which] = isChecked;
            List<FilterOption> chosen = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) if (checked[i]) chosen.add(options.get(i));
            if (listener != null) listener.onSelected(chosen, 0);
        });
        return builder.setPositiveButton(android.R.string.ok, null).create();
    }
}
