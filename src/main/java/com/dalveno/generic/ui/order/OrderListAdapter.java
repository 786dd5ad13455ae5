/*
 * Feeds a RecyclerView of orders and lets the user narrow it by text search. setOrders stores the
 * full list in allOrders and shows it in orders. The nested filter scans allOrders for each query
 * and hands the matching subset back through setDisplayedOrders, so allOrders stays unchanged
 * while searching. Each bound row shows one order, only the last row gets extra bottom space, and
 * a tap navigates to the order details destination with the order and its position.
 */
package com.dalveno.generic.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import bindings.OrderListItemBinding;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>
    implements Filterable {

  /**
   * Needed for resources and for navigation; a tap navigates only when this is an Activity.
   */
  private Context context;
  /**
   * Rows currently shown. getItemCount and binding read only this list, never allOrders.
   */
  private List<OrderDTO> orders = new ArrayList<>();
  /**
   * Unfiltered source list that every search starts from; only setOrders replaces it.
   */
  private List<OrderDTO> allOrders = new ArrayList<>();
  private OrderFilter filter;

  OrderListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  @NonNull
  @Override
  public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    OrderListItemBinding itemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.order_list_item, parent, false);
    return new OrderListAdapter.OrderViewHolder(itemBinding);
  }

  @Override
  public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
    updateItemMargin(position, holder);
    final OrderDTO order = orders.get(position);
    holder.binding.setOrder(order);
    holder.binding.executePendingBindings();
    // The listener keeps the position and order of this bind, which go into the bundle under
    // POSITION_KEY and ORDER.
    holder.itemView.setOnClickListener(v -> openOrderDetails(position, order, v));
  }

  private void openOrderDetails(int position, OrderDTO order, View v) {
    // Without an Activity there is no view in which to find the nav host, so the tap does nothing.
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("POSITION_KEY", position);
      bundle.putSerializable("ORDER", order);
      NavController navController =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_order_details, bundle);
    }
  }

  private void updateItemMargin(int position, OrderViewHolder holder) {
    // Example: with 5 shown orders, only position 4 is last and gets the extra margin.
    boolean isLastElement = (orders.size() - 1) == position;
    RecyclerView.LayoutParams lp =
        (RecyclerView.LayoutParams) holder.binding.itemLayout.getLayoutParams();
    if (isLastElement) {
      Resources resource = context.getResources();
      int marginBottomPx =
          resource.getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
      lp.bottomMargin = marginBottomPx;
    } else {
      // Holders are recycled, so a row that was once last would keep the larger margin unless it
      // is reset here.
      lp.bottomMargin = 0;
    }
    holder.binding.itemLayout.setLayoutParams(lp);
  }

  @Override
  public Filter getFilter() {
    // Created once on first request and reused for every query.
    if (filter == null) {
      filter = new OrderFilter();
    }
    return filter;
  }

  public void setOrders(List<OrderDTO> orders) {
    // When non-null, allOrders and orders point to the same list object. Null becomes an empty
    // list, so filtering and counting never see null.
    this.allOrders = orders;
    if (orders == null) {
      allOrders = new ArrayList<>();
    }
    setDisplayedOrders(orders);
  }

  private void setDisplayedOrders(List<OrderDTO> orders) {
    this.orders = orders;
    if (orders == null) {
      this.orders = new ArrayList<>();
    }
    // Redraws every row, since any number of rows may have changed.
    notifyDataSetChanged();
  }

  public class OrderFilter extends Filter {

    /**
     * Returns true at the first field that contains the text, checked in this order: chemist name,
     * creator name, creator code, creation date formatted by DateUtils, then total amount
     * formatted by AmountFormatter. A null order fails; a null chemist or creator just skips its
     * fields. Example: the query "150" matches an order whose formatted total contains "150" even
     * when no name does.
     */
    private boolean matchesFilter(OrderDTO p, String filter) {
      if (p == null) {
        return false;
      }

      if (p.getChemist() != null && StringUtils.contains(p.getChemist().getName(), filter)) {
        return true;
      }

      if (p.getCreatedBy() != null) {
        if (StringUtils.contains(p.getCreatedBy().getName(), filter)) {
          return true;
        }
        if (StringUtils.contains(p.getCreatedBy().getCode(), filter)) {
          return true;
        }
      }

      String formattedCreatedAt =
          DateUtils.formatDate(DateUtils.toCalendar(p.getCreatedAt()));
      if (StringUtils.contains(formattedCreatedAt, filter)) {
        return true;
      }

      String formattedTotalAmount = AmountFormatter.format(p.getTotalAmount());
      if (StringUtils.contains(formattedTotalAmount, filter)) {
        return true;
      }

      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // If there's nothing to filter on, return the original data for your list
      int count = 0;
      // Android runs this on a worker thread. A null or empty query returns allOrders itself,
      // which restores the full list.
      if (constraint == null || constraint.length() == 0) {
        results.values = allOrders;
        count = allOrders.size();
      } else {
        // A fresh list each time, so allOrders is never changed by filtering.
        List<OrderDTO> _orders = new ArrayList<>();
        String filter = constraint.toString();
        for (OrderDTO e : allOrders) {
          if (matchesFilter(e, filter)) {
            _orders.add(e);
          }
        }
        results.values = _orders;
        count = _orders.size();
      }
      results.count = count;
      return results;
    }

    /**
     * Runs on the UI thread. It swaps the shown list, and that also redraws the RecyclerView.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      //noinspection unchecked
      setDisplayedOrders((List<OrderDTO>) results.values);
    }
  }

  /**
   * Holds the data binding for one row, so binding can set the order and reach itemLayout.
   */
  public static class OrderViewHolder extends RecyclerView.ViewHolder {
    OrderListItemBinding binding;

    public OrderViewHolder(OrderListItemBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }
  }
}
