/*
 * Shows options in a checkable CompetitorProductAdapter inside an AlertDialog, with an optional
 * search box that filters the adapter as the text changes. The adapter reports each toggle to
 * onSelectionChanged, which keeps the selected list in step by id. OK hands the listener a copy of
 * that list with position 0; Cancel does nothing.
 */
package com.dalveno.generic.ui.competitorProduct;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

/**
 * Lists options with check boxes (CompetitorProductAdapter), searchable by name when asked; OK
 * hands the options checked to the listener.
 */
public class MultiSelectDialogFragment extends DialogFragment {

    public interface SelectionListener {
        void onSelected(List<FilterOption> selectedItems, int position);
    }

    /**
     * newInstance replaces this with the caller's own list, not a copy, so the adapter works on
     * that same list.
     */
    private List<FilterOption> options = new ArrayList<>();
    /**
     * Starts as a copy of the preselected options and is edited in place as boxes toggle; the
     * caller's selectedOptions list is not the one edited.
     */
    private final List<FilterOption> selected = new ArrayList<>();
    private boolean allowSearch;
    private SelectionListener selectionListener;

    public static MultiSelectDialogFragment newInstance(List<FilterOption> options, List<FilterOption> selectedOptions, boolean allowSearch) {
        MultiSelectDialogFragment dialog = new MultiSelectDialogFragment();
        // A null options list keeps the empty default, so the dialog shows no rows.
        if (options != null) dialog.options = options;
        if (selectedOptions != null) dialog.selected.addAll(selectedOptions);
        dialog.allowSearch = allowSearch;
        return dialog;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter receives the same selected list that this fragment edits.
        CompetitorProductAdapter adapter = new CompetitorProductAdapter(requireContext(), this::onSelectionChanged, options, selected);
        adapter.setCheckable(true);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (allowSearch) {
            EditText search = new EditText(requireContext());
            search.setHint(R.string.action_search);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke reruns the adapter's filter with the whole current text.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            layout.addView(search);
        }
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        layout.addView(list);
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A new list is handed over, so later toggles here don't change what the
                    // listener got; the position is always 0.
                    if (selectionListener != null) selectionListener.onSelected(new ArrayList<>(selected), 0);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void onSelectionChanged(FilterOption option, Boolean isSelected) {
        // Removes any entry with the same non-null id before re-adding. E.g. with ids 3 and 7
        // selected, unchecking 7 leaves 3, and checking 7 again adds it once. An entry with a null
        // id is never removed, so toggling one only adds.
        selected.removeIf(item -> item.getId() != null && item.getId().equals(option.getId()));
        // isSelected is a Boolean, so a null value would throw when unboxed here.
        if (isSelected) selected.add(option);
    }
}
