/*
 * Shows a list of orders in a RecyclerView and filters it by a text query. Two lists are kept:
 * allOrders holds everything last passed to updateOrders, and orders holds what is on screen. The
 * filter always searches allOrders and its results replace orders. Each row binds the order
 * together with a formatted status and user name and code. The last row gets extra bottom margin,
 * and tapping a row navigates to that order's details.
 */
package dms.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.DmsOrderListItemBinding;

import enums.OrderStatus;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> implements Filterable {

    private Context context;
    /**
     * Rows currently displayed; replaced by filter results and never null after setOrders.
     */
    private List<OrderListDto> orders = new ArrayList<>();
    /**
     * Unfiltered source that every filter pass searches; replaced only by updateOrders.
     */
    private List<OrderListDto> allOrders = new ArrayList<>();
    private OrderListFilter orderFilter;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every caller of getFilter shares one filter instance.
        if (orderFilter == null) {
            orderFilter = new OrderListFilter();
        }
        return orderFilter;
    }

    public class OrderListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query restores the full list rather than showing nothing.
            if (constraint == null || constraint.length() == 0) {
                results.values = allOrders;
                results.count = allOrders.size();
            } else {
                List<OrderListDto> filteredList = new ArrayList<>();
                String query = constraint.toString();

                for (OrderListDto order : allOrders) {
                    if (matchesFilter(order, query)) {
                        filteredList.add(order);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and swaps in the result list; setOrders turns a null result
            // into an empty list.
            setOrders((List<OrderListDto>) results.values);
        }

        /**
         * Returns true on the first field that contains the query, checking chemist name, then
         * user name and code, then created date, then net payable. For example, a chemist named
         * "City Pharmacy" with query "Pharmacy" matches without checking the other fields.
         */
        private boolean matchesFilter(OrderListDto order, String query) {
            if (order == null) return false;

            // Check chemist name
            if (order.getChemist() != null &&
                    StringUtils.contains(order.getChemist().getName(), query)) {
                return true;
            }

            // Check user name and code
            if (order.getUser() != null) {
                if (StringUtils.contains(order.getUser().getName(), query)) {
                    return true;
                }
                if (StringUtils.contains(order.getUser().getCode(), query)) {
                    return true;
                }
            }

            // Check created date
            String createdDate = DateUtils.formatDate(
                    DateUtils.toCalendar(order.getCreatedAt())
            );
            if (StringUtils.contains(createdDate, query)) {
                return true;
            }

            // Check net payable
            String netPayable = AmountFormatter.format(order.getNetPayable());
            if (StringUtils.contains(netPayable, query)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DmsOrderListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_item, parent, false);
        OrderViewHolder holder = new OrderViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // The margin is reset on every bind because holders are recycled; otherwise a holder that
        // once showed the last row would keep its extra margin elsewhere.
        updateItemMargin(position, holder);
        OrderListDto order = orders.get(position);

        holder.binding.setOrder(order);
        holder.binding.executePendingBindings();
        String userNameAndCode = formatUserNameCode(context, order.getUser());
        String statusText = getStatusText(context, order);

        holder.binding.setStatusText(statusText);
        holder.binding.setUserNameAndCode(userNameAndCode);
        // The listener captures the position and order as they were at bind time.
        holder.itemView.setOnClickListener(view -> openOrderDetails(position, order, view));
    }

    /**
     * Matches the raw status against the enum names in turn; any other value, including null, ends
     * in the last branch.
     */
    private String getStatusText(Context context, OrderListDto order) {
        int statusStringId = R.string.common_order_status_tv;
        String status;
        if (StringUtils.isEqual(order.getStatus(), OrderStatus.PENDING.name())) {
            status = OrderStatus.PENDING.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.APPROVED.name())) {
            status = OrderStatus.APPROVED.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.REJECTED.name())) {
            status = OrderStatus.REJECTED.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.SENT_TO_DEPOT.name())) {
            status = OrderStatus.SENT_TO_DEPOT.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.IN_DELIVERY.name())) {
            status = OrderStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.DELIVERED.name())) {
            status = OrderStatus.DELIVERED.getDisplayName();
        } else {
            status = OrderStatus.DELIVERY_REJECTED.getDisplayName();
        }
        return DialogUtils.getFormattedString(context, statusStringId, status);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Navigation needs an Activity to find the nav host, so a tap does nothing when the adapter
     * was built with any other context.
     */
    private void openOrderDetails(int position, OrderListDto order, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION_KEY", position);
            bundle.putLong("ID", order.getId());
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_dms_order_details, bundle);
        }
    }

    private void updateItemMargin(int position, OrderViewHolder holder) {
        // With 5 orders the last index is 4, so only the row at position 4 gets the bottom margin
        // and all others get 0.
        final int postLastIndex = orders.size() - 1;
        final boolean last = postLastIndex == position;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();
        if (last) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(params);
    }

    /**
     * A null list becomes an empty one so getItemCount and onBindViewHolder never see null; the
     * whole list is redrawn.
     */
    private void setOrders(List<OrderListDto> orders) {
        this.orders = orders;
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists with the new data, so any filter text typed earlier is not reapplied
     * until the filter runs again.
     */
    public void updateOrders(List<OrderListDto> orders) {
        this.allOrders = orders;
        if (this.allOrders == null) {
            this.allOrders = new ArrayList<>();
        }
        setOrders(orders);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        DmsOrderListItemBinding binding;

        public OrderViewHolder(DmsOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A null user still produces a label, since both null parts go through
     * DialogUtils.getDisplayText before formatting with the shared name-and-code string.
     */
    public static String formatUserNameCode(Context context, OrderListDto.UserDto user) {
        String userName = null;
        String userCode = null;
        if (user != null) {
            userName = user.getName();
            userCode = user.getCode();
        }
        userName = DialogUtils.getDisplayText(context, userName);
        userCode = DialogUtils.getDisplayText(context, userCode);
        String nameAndCode = String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                userName,
                userCode
        );
        return nameAndCode;
    }
}
