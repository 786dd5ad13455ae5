/*
 * Shows FilterOption rows with checkboxes. Checked state is read from a supplied selected list,
 * and changes are reported to a listener rather than stored here. Searching uses CompetitorFilter,
 * which matches names from displayedItems and publishes the result through setItems. items is the
 * list that rows are bound from and counted. A row tap triggers a full refresh so every checkbox
 * is re-read.
 */
package com.dalveno.generic.ui.competitorProduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CommonDialogListItemBinding;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

/**
 * Adapter for a selectable, searchable option list
 */
public class CompetitorProductAdapter extends RecyclerView.Adapter<CompetitorProductAdapter.CompetitorViewHolder>
                implements Filterable {
    /**
     * Rows that are actually bound and counted; filter results replace this list.
     */
    private List<FilterOption> items;
    /**
     * Source list that every filter pass searches; never null after the constructor.
     */
    private List<FilterOption> displayedItems;
    /**
     * Only read here and never modified, so the owner must update it for checkboxes to change on
     * the next bind.
     */
    private List<FilterOption> selectedItems;
    private Context context;
    private OnSelectionChangedListener listener;

    /**
     * Passed into every row binding; false by default.
     */
    private boolean checkable = false;
    private CompetitorFilter filter;


    CompetitorProductAdapter(Context context, OnSelectionChangedListener listener, List<FilterOption> displayedItems, List<FilterOption> selectedItems) {
        this.context = context;
        this.listener = listener;
        // items and displayedItems start as the same list reference, or as two separate empty
        // lists when null is given.
        this.setItems(displayedItems);
        this.displayedItems = displayedItems;
        this.selectedItems = selectedItems;
        if (this.displayedItems == null) {
            this.displayedItems = new ArrayList<>();
        }
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
    }

    /**
     * notifies the listener when the user toggles the checkbox
     */
    private void onCheckChanged(FilterOption option, CompoundButton checkBox, boolean isChecked) {
        // isPressed separates real user taps from setChecked calls during binding. A recycled
        // row's old listener can fire with its old option while being rebound, and this check
        // stops that.
        if (checkBox.isPressed()) {
            if (listener != null) {
                listener.onSelectionChanged(option, isChecked);
            }
        }
    }

    private void onRowClicked(FilterOption option, CompetitorViewHolder holder, View view) {
        if(listener != null){
            // Reports the opposite of the current checkbox state, then refreshes everything so
            // rows re-read selectedItems; with no listener nothing happens, not even a refresh.
            listener.onSelectionChanged(option,  !holder.binding.checkBox.isChecked());
            notifyDataSetChanged();
        }
    }

    /**
     * sets items
     *
     * @param items items
     */
    private void setItems(List<FilterOption> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Only affects rows bound after this call.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public Filter getFilter() {
        if(this.filter == null){
            this.filter = new CompetitorFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered items list, which is the same list onBindViewHolder reads.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CompetitorViewHolder holder, int position) {
        final FilterOption option = items.get(position);
        holder.binding.setItem(option);
        holder.binding.setCheckable(this.checkable);
        holder.binding.executePendingBindings();
        // check checkbox state
        boolean isChecked = false;
        for(FilterOption item : selectedItems){
            if(item == null){
                continue;
            }
            if(StringUtils.isSameId(item.getId(), option.getId())){
                isChecked = true;
                break;
            }
        }

        // The checked state is set before the new listener is attached, so only the previous
        // listener can see this call, and its isPressed check ignores it.
        holder.binding.checkBox.setChecked(isChecked);
        // register events
        holder.binding.checkBox.setOnCheckedChangeListener(
                (CompoundButton view, boolean checked) ->
                        onCheckChanged(
                                option,
                                view,
                                checked));
        holder.itemView.setOnClickListener(
                (View view) -> onRowClicked(
                                option,
                                holder,
                                view));
    }

    @NonNull
    @Override
    public CompetitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonDialogListItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.common_dialog_list_item,
                        parent,
                        false);
        return new CompetitorViewHolder(binding);
    }

    public static class CompetitorViewHolder extends RecyclerView.ViewHolder {

        CommonDialogListItemBinding binding;

        public CompetitorViewHolder(CommonDialogListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(FilterOption option, Boolean isSelected);
    }

    public class CompetitorFilter extends Filter {
        /**
         * Matches only on the option name, as a case-insensitive substring.
         */
        private boolean matches(FilterOption option, String searchText) {
            if (option == null) {
                return false;
            }
            // check item name
            if (StringUtils.containsIgnoreCase(option.getName(), searchText)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filteredResults = new FilterResults();
            List<FilterOption> filteredList = new ArrayList<>();
            // An empty or null constraint returns displayedItems itself, which restores the full
            // list.
            if (constraint == null || constraint.length() == 0) {
                filteredResults.values = displayedItems;
                filteredResults.count = displayedItems.size();
                return filteredResults;
            }
            String searchText = constraint.toString();
            for (FilterOption item : displayedItems) {
                if (matches(item, searchText)) {
                    filteredList.add(item);
                }
            }
            filteredResults.values = filteredList;
            filteredResults.count = filteredList.size();
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a list of FilterOption in
            // values.
            setItems((List<FilterOption>) results.values);
        }
    }
}
