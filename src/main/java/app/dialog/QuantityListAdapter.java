/*
 * Shows options in a filterable RecyclerView list where checking a row opens a text prompt, and
 * the row counts as selected only after a non-empty description is saved for it. Selection is a
 * set of row indexes into the full list. It is first seeded by matching ids against an
 * incoming selection, and descriptions are written onto the option objects themselves. The filter
 * rebuilds the shown list from the full list by name, and getSelectedItems maps the stored indexes
 * back to options in the full list.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.CommonDialogWithQuantityListItemBinding;

import util.StringUtils;

import model.FilterOption;

public class QuantityListAdapter extends RecyclerView.Adapter<QuantityListAdapter.QuantityViewHolder> implements Filterable {
    private Context context;
    /**
     * The list currently shown; each filter result replaces it.
     */
    private List<FilterOption> items;
    /**
     * The full list that every filter pass searches, so narrowing a query and then clearing it
     * brings all rows back.
     */
    private List<FilterOption> originalItems;
    /**
     * Holds indexes into originalItems, not ids, so an entry keeps meaning the same option while
     * the shown list is filtered.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private QuantityItemFilter filter;

    /**
     * setItems must run before updateSelection because that loop reads the list it sets; the passed selection
     * is iterated there, so it has to be a list.
     */
    QuantityListAdapter(Context context, List<FilterOption> items, List<FilterOption> selection) {
        this.context = context;
        setItems(items);
        this.originalItems = this.items;
        updateSelection(selection);
        if (this.originalItems == null) this.originalItems = new ArrayList<>();
        if (this.selectedPositions == null) this.selectedPositions = new HashSet<>();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every filter request goes through the same Filter.
        if (filter == null) {
            filter = new QuantityItemFilter();
        }
        return filter;
    }

    @NonNull
    @Override
    public QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CommonDialogWithQuantityListItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.common_dialog_with_quantity_list_item, parent, false);
        return new QuantityViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull QuantityViewHolder viewHolder, int position) {
        FilterOption item = items.get(position);

        //Attaching UI to view model
        viewHolder.binding.setItem(item);
        viewHolder.binding.executePendingBindings();
        // Checked state is reapplied on every bind, so a reused view holder does not keep the
        // previous row's tick.
        viewHolder.binding.checkBox.setChecked(selectedPositions.contains(originalItems.indexOf(item)));
        // Reattached on each bind so the lambda captures this row's item.
        viewHolder.binding.checkBox.setOnClickListener((View view) -> onItemCheckChanged(viewHolder, item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<FilterOption> getSelectedItems() {
        List<FilterOption> selectedItems = new ArrayList<>();
        // Result order follows HashSet iteration, not list order.
        for (int position : selectedPositions) {
            FilterOption item = originalItems.get(position);
            selectedItems.add(item);
        }
        return selectedItems;
    }

    public void updateSelection(List<FilterOption> selection) {
        selectedPositions.clear();

        // Matches by id with a nested loop. Example: items with ids 1, 2, 3 and a selection
        // holding id 3 store index 2, and the selection's description is copied onto that item.
        for (int i = 0; i < originalItems.size(); i++) {
            FilterOption item = originalItems.get(i);
            for (FilterOption selectedItem : selection) {
                if (item.getId().equals(selectedItem.getId())) {
                    selectedPositions.add(i);
                    item.setDescription(selectedItem.getDescription());
                    // Stops at the first match, so a duplicate id in the selection cannot
                    // overwrite the description twice.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    private void onItemCheckChanged(@NonNull QuantityViewHolder viewHolder, FilterOption item, View view) {
        // Ask for a description when the item gets checked
        if (viewHolder.binding.checkBox.isChecked()) {
            // The index is not added here; saveDescription adds it only when OK is pressed with
            // text.
            showDescriptionDialog(viewHolder.getAdapterPosition(), viewHolder.binding.checkBox);
        } else {
            // The int is boxed to Integer, so this removes that value from the set.
            selectedPositions.remove(originalItems.indexOf(item));
            item.setDescription(null);
            notifyDataSetChanged();
        }
    }

    private void showDescriptionDialog(final int position, final CheckBox checkBox) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("Description");

        final EditText input = new EditText(this.context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // The EditText and index are captured when the prompt opens and read when a button is
        // pressed.
        builder.setPositiveButton("OK", (dialog, which) -> saveDescription(input, position, checkBox, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> cancelDescription(checkBox, dialog, which));
        builder.setOnCancelListener(dialog -> checkBox.setChecked(false));

        builder.show();
    }

    private static void cancelDescription(CheckBox checkBox, DialogInterface dialog, int which) {
        dialog.cancel();
        // Unticks the box the user just ticked, so a cancelled prompt leaves the item unselected.
        checkBox.setChecked(false);
    }

    private void saveDescription(EditText input, int position, CheckBox checkBox, DialogInterface dialog, int which) {
        // Trimmed, so whitespace-only input counts as empty: "  " becomes "", the box is reset to
        // unchecked and nothing is added.
        String description = input.getText().toString().trim();
        boolean isChecked = false;
        if (!description.isEmpty()) {
            items.get(position).setDescription(description);
            isChecked = true;
            selectedPositions.add(originalItems.indexOf(items.get(position)));
        }
        checkBox.setChecked(isChecked);
        notifyDataSetChanged();
    }

    private void setItems(List<FilterOption> items) {
        this.items = items;
        // A null list becomes empty, so getItemCount and onBindViewHolder never see null.
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class QuantityViewHolder extends RecyclerView.ViewHolder {
        CommonDialogWithQuantityListItemBinding binding;
        public QuantityViewHolder(@NonNull CommonDialogWithQuantityListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public class QuantityItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query returns the full list itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = originalItems;
                results.count = originalItems.size();
            } else {
                List<FilterOption> filtered = new ArrayList<>();
                // Matching rules such as case handling are left to StringUtils.containsText.
                String filterPattern = constraint.toString();
                for (FilterOption item : originalItems) {
                    if (matches(item, filterPattern)) {
                        filtered.add(item);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }
        private boolean matches(FilterOption item, String filterPattern) {
            if (item == null) return false;
            String text = item.getName();
            return StringUtils.containsText(text, filterPattern);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list; selectedPositions is left as it is, since its indexes
            // address the full list.
            setItems((List<FilterOption>) results.values);
        }
    }
}
