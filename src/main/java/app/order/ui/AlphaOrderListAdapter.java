/*
 * Lists orders in a RecyclerView and supports text filtering. It keeps two lists: originalItems,
 * the full set from updateData, and items, the rows currently shown. The filter searches
 * originalItems and hands its result to setItems, which refreshes the whole list. Each row is
 * bound to its order, a user label and a status text. Tapping a row navigates to the order details
 * screen by id, and the last row gets extra bottom margin.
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

import bindings.AlphaOrderListItemBinding;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import enums.OrderStatus;

/**
 * Adapter class for Order
 */
public class AlphaOrderListAdapter extends RecyclerView.Adapter<AlphaOrderListAdapter.AlphaOrderViewHolder> implements Filterable {

    private Context context;
    /**
     * The unfiltered source that every search runs over; never null after construction or
     * updateData.
     */
    private List<AlphaOrderListDto> originalItems;
    private AlphaOrderFilter filter;
    /**
     * The rows currently displayed; setItems replaces null with an empty list, so getItemCount
     * never sees null. With an empty query this is the same list instance as originalItems.
     */
    private List<AlphaOrderListDto> items;

    public AlphaOrderListAdapter(Context context) {
        items = new ArrayList<>();
        originalItems = new ArrayList<>();
        this.context = context;
    }

    /**
     * A missing user or missing fields are replaced through DialogUtils.getDisplayText before
     * formatting as name and code. Locale.US keeps the formatting independent of the device locale.
     */
    public static String getUserLabel(Context context, AlphaOrderListDto.UserDto user) {
        String name = null;
        String code = null;
        if(user != null) {
            name = user.getName();
            code = user.getCode();
        }
        name = DialogUtils.getDisplayText(context, name);
        code = DialogUtils.getDisplayText(context, code);
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), name, code);
    }

    /**
     * opens the order details
     *
     * @param item order whose details will be opened
     * @param v    clicked view
     */
    private void openOrderDetails(AlphaOrderListDto item, View v) {
        // Navigation only happens when the adapter was created with an Activity context, since the
        // nav host is looked up through it. Only the order id is passed to the details screen.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", item.getId());
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_alpha_order_details, bundle);
        }
    }

    /**
     * updates item margin
     *
     * @param position position of the item
     * @param holder   view holder for the items
     */
    private void updateItemMargin(int position, AlphaOrderViewHolder holder) {
        // Bound holders are recycled, so non-last rows must reset the margin to 0 or they would
        // keep the large margin from a previous last row.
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
    private void setItems(List<AlphaOrderListDto> items) {
        // Always followed by a full refresh, because the new list may differ in size and order.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused on every call.
        if (filter == null) {
            filter = new AlphaOrderFilter();
        }
        return filter;
    }

    /**
     * returns the number of items in the array
     *
     * @return number of items in array
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param holder view holder
     * @param position item position
     * */
    @Override
    public void onBindViewHolder(AlphaOrderViewHolder holder, int position) {
        // The margin depends on the current item count, so it is recomputed on every bind.
        updateItemMargin(position, holder);
        AlphaOrderListDto item = items.get(position);
        holder.binding.setItem(item);
        String user = getUserLabel(context, item.getUser());
        String status = getStatusText(context, item);
        holder.binding.setStatusText(status);
        holder.binding.setUserLabel(user);
        holder.binding.executePendingBindings();

        // Re-registered on each bind so the listener captures the item now at this position.
        holder.itemView.setOnClickListener(v -> openOrderDetails(item, v));
    }

    private String getStatusText(Context context, AlphaOrderListDto item) {
        // An unknown or missing status shows an empty name inside the status template.
        OrderStatus os = OrderStatus.findByName(item.getStatus());
        String status = os!=null? os.getDisplayName():"";
        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, status);
    }
    
    /**
     * @param parent container
     * @param viewType view type
     * @return new item view holder
     * */
    @Override
    public AlphaOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlphaOrderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.alpha_order_list_item, parent, false);
        return new AlphaOrderViewHolder(binding);
    }

    /**
     * updates the items of the adapter
     *
     * @param data new data
     */
    public void updateData(List<AlphaOrderListDto> data) {
        // Replaces the source list and shows it unfiltered; any previous query is not applied
        // again.
        originalItems = data;
        if (originalItems == null) {
            originalItems = new ArrayList<>();
        }
        setItems(data);
    }

    public static class AlphaOrderViewHolder extends RecyclerView.ViewHolder {

        AlphaOrderListItemBinding binding;

        public AlphaOrderViewHolder(AlphaOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the adapter.
     */
    public class AlphaOrderFilter extends Filter {
        // Apply filtering logic
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();
            // An empty query restores the full list.
            if (query == null || query.length() == 0) {
                results.values = originalItems;
                results.count = originalItems.size();
            } else {
                List<AlphaOrderListDto> filteredList = new ArrayList<>();
                for (AlphaOrderListDto item : originalItems) {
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
         * Case-insensitive substring matching on chemist name, user name or code, formatted
         * creation date, then formatted net payable; the first hit returns true. For example, a
         * query "ab" matches a user whose code contains "AB".
         */
        private boolean matchesQuery(AlphaOrderListDto item, String query) {
            if (item == null) return false;

            // Check chemist name
            if (item.getChemist() != null && StringUtils.containsIgnoreCase(item.getChemist().getName(), query)) {
                return true;
            }

            // Check user name and code
            if (item.getUser() != null) {
                if (StringUtils.containsIgnoreCase(item.getUser().getName(), query) || StringUtils.containsIgnoreCase(item.getUser().getCode(), query)) {
                    return true;
                }
            }

            // Check order date
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.toCalendar(item.getCreatedAt())), query)) {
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
            // The cast is unchecked because FilterResults holds plain objects.
            setItems((List<AlphaOrderListDto>) results.values);
        }
    }
}
