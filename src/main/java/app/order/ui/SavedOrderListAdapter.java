/*
 * Lists saved orders in a RecyclerView with text filtering. originalItems holds everything given
 * to updateData, and items holds the rows currently shown. The filter searches originalItems and
 * passes the result to setItems, which refreshes the whole list. Tapping a row opens the order add
 * screen, pre-filled with that saved order, and the last row gets extra bottom margin.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import bindings.AlphaSavedOrderListItemBinding;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import data.SavedOrder;

import java.util.ArrayList;
import java.util.List;

public class SavedOrderListAdapter extends RecyclerView.Adapter<SavedOrderListAdapter.SavedOrderViewHolder> implements Filterable {

    private Context context;
    /**
     * The unfiltered source for searches; never null after construction or updateData.
     */
    private List<SavedOrder> originalItems;
    private SavedOrderFilter filter;
    /**
     * The displayed rows; setItems turns null into an empty list. An empty query makes this the
     * same instance as originalItems.
     */
    private List<SavedOrder> items;

    public SavedOrderListAdapter(Context context) {
        items = new ArrayList<>();
        originalItems = new ArrayList<>();
        this.context = context;
    }

    /**
     * opens the order add screen with the saved order
     *
     * @param item saved order to be opened
     * @param v    clicked view
     */
    private void openOrderEdit(SavedOrder item, View v) {
        // Needs an Activity context to find the nav host. The whole saved order object is passed
        // along with a TYPE value, unlike the id-only navigation to the details screen.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putSerializable("ORDER", item);
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_alpha_order_add, bundle);
        }
    }

    /**
     * updates item margin
     *
     * @param position position of the item
     * @param holder   view holder for the items
     */
    private void updateItemMargin(int position, SavedOrderListAdapter.SavedOrderViewHolder holder) {
        // Resetting the margin to 0 matters because a recycled holder may have been the last row
        // before.
        boolean isLast = (items.size() - 1 == position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.rowContainer.getLayoutParams();
        if (isLast) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.rowContainer.setLayoutParams(params);
    }

    /**
     * sets items array
     *
     * @param items new items
     */
    private void setItems(List<SavedOrder> items) {
        // A full refresh is needed because filtering can change the list size and order.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * @param holder   view holder
     * @param position item position
     */
    @Override
    public void onBindViewHolder(SavedOrderViewHolder holder, int position) {
        updateItemMargin(position, holder);
        SavedOrder item = items.get(position);
        // executePendingBindings applies the new order immediately, so a recycled row does not
        // briefly show old data.
        holder.binding.setSavedOrder(item);
        holder.binding.executePendingBindings();

        // Re-registered on every bind so the listener captures the current item.
        holder.itemView.setOnClickListener(v -> openOrderEdit(item, v));
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused.
        if (filter == null) {
            filter = new SavedOrderListAdapter.SavedOrderFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param parent   container
     * @param viewType view type
     * @return new item view holder
     */
    @Override
    public SavedOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlphaSavedOrderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.alpha_saved_order_list_item, parent, false);
        return new SavedOrderListAdapter.SavedOrderViewHolder(binding);
    }

    /**
     * updates the items of the adapter
     *
     * @param data new data
     */
    public void updateData(List<SavedOrder> data) {
        // Replaces the source list and shows it unfiltered; an earlier query is not applied again.
        originalItems = data;
        if (originalItems == null) {
            originalItems = new ArrayList<>();
        }
        setItems(data);
    }

    public static class SavedOrderViewHolder extends RecyclerView.ViewHolder {

        AlphaSavedOrderListItemBinding binding;

        public SavedOrderViewHolder(AlphaSavedOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Filtering runs on a worker thread, and publishResults applies the result on the main thread.
     */
    public class SavedOrderFilter extends Filter {
        // Apply filtering logic
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            if (query == null || query.length() == 0) {
                results.values = originalItems;
                results.count = originalItems.size();
            } else {
                List<SavedOrder> filteredList = new ArrayList<>();
                for (SavedOrder item : originalItems) {
                    if (matchesQuery(item, query.toString())) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        /**
         * Case-insensitive substring checks on chemist name, formatted creation date and formatted
         * net payable, in that order; the first match wins. Unlike the order list, the date is
         * formatted directly without parsing and users are not searched.
         */
        private boolean matchesQuery(SavedOrder item, String query) {
            if (item == null) return false;

            // Check chemist name
            if (StringUtils.containsIgnoreCase(item.getChemistName(), query)) {
                return true;
            }

            // Check order date
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(item.getCreatedDate()), query)) {
                return true;
            }

            // Check net payable
            if (StringUtils.containsIgnoreCase(AmountFormatter.format(item.getNetPayable()), query)) {
                return true;
            }
            return false;
        }

        // Publish the filtered results to the UI
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast works because performFiltering only stores lists of SavedOrder.
            setItems((List<SavedOrder>) results.values);
        }
    }
}
