/*
 * Shows a filterable list of options where at most one can be chosen through a button on each row.
 * Selection is tracked by option id rather than row index, so a checked option stays checked when
 * filtering changes which rows are shown. Checking a row's button replaces the selected set with
 * that row's id, refreshes every row and notifies the listener. The filter searches allItems by
 * name and swaps its result in as the shown list, and the selectable flag is pushed to each row's
 * binding.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

import databinding.CommonSingleSelectDialogListItemBinding;

import util.StringUtils;

import model.FilterOption;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> implements Filterable {
    private Context context;
    /**
     * The full list that the filter searches; it is the same list reference passed to the
     * constructor.
     */
    private List<FilterOption> allItems;
    private List<FilterOption> items;
    private int selectedPosition = -1;
    /**
     * Ids of the chosen options; selectItem keeps this to at most one entry.
     */
    private Set<Long> selectedIds = new HashSet<>();
    OnItemSelectListener listener;
    private List<FilterOption> initialItems;
    private SingleSelectItemFilter filter;
    /**
     * Read only in onBindViewHolder, so a change through setSelectable shows once rows are bound
     * again.
     */
    private boolean selectable = false;

    SingleSelectAdapter(Context context, OnItemSelectListener listener, List<FilterOption> items, List<FilterOption> initialItems) {
        this.context = context;
        this.listener = listener;
        setItems(items);
        this.allItems = items;
        this.initialItems = initialItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        if (this.initialItems == null) {
            this.initialItems = new ArrayList<>();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SingleSelectItemFilter();
        }
        return filter;
    }

    @NonNull
    @Override
    public SingleSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CommonSingleSelectDialogListItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.common_single_select_dialog_list_item, parent, false);
        return new SingleSelectViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSelectViewHolder viewHolder, final int position) {
        FilterOption item = items.get(position);

        // This holder is not recycled, so each row gets its own views and no listener left over
        // from another position.
        viewHolder.setIsRecyclable(false);

        //Attaching UI to view model
        viewHolder.binding.setItem(item);
        viewHolder.binding.setSelectable(selectable);
        viewHolder.binding.executePendingBindings();

        // The checked state is set before the listener is attached, so restoring it does not
        // trigger a selection.
        viewHolder.binding.selectButton.setChecked(selectedIds.contains(item.getId()));
        viewHolder.binding.selectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking acts; unchecking is ignored because checking another row already
                // replaces the set.
                if (isChecked) {
                    // Example: checking the row at index 2 makes selectedIds hold only that
                    // option's id, and the refresh rebinds the rows so the previously checked one
                    // shows unchecked.
                    selectItem(position);
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                }
            }
        });
    }

    private void setItems(List<FilterOption> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectItem(int position) {
        // A fresh set rather than clear(), holding exactly one id afterwards.
        selectedIds = new HashSet<>();
        selectedIds.add(items.get(position).getId());
        notifyDataSetChanged();
    }

    public void setSelectable(boolean status) {
        this.selectable = status;
    }

    public class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        CommonSingleSelectDialogListItemBinding binding;

        public SingleSelectViewHolder(@NonNull CommonSingleSelectDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SingleSelectItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                // An empty or null query returns the full list itself, not a copy.
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<FilterOption> filtered = new ArrayList<>();
                String filterPattern = constraint.toString();
                for (FilterOption item : allItems) {
                    if (matches(item, filterPattern)) {
                        filtered.add(item);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swapping the shown list leaves selectedIds untouched, so the chosen option is ticked
            // again if it reappears.
            setItems((List<FilterOption>) results.values);
        }

        private boolean matches(final FilterOption item, final String constraints) {
            // A null entry never matches; the name is passed to StringUtils.containsText.
            if (item == null) return false;
            final String text = item.getName();
            return StringUtils.containsText(text, constraints);
        }
    }

    /**
     * Called once each time a row is checked, with that row's option from the shown list.
     */
    public interface OnItemSelectListener {
        void onItemSelected(FilterOption item);
    }
}
