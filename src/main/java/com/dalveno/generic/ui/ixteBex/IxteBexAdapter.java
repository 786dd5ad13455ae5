/*
 * Adapter for the doctor order list: each row binds one IxteBexDTO through data binding, and a
 * tap opens the details destination with the row's position and order. setAllOrders is the public
 * entry for data; it keeps the full list and shows it through setOrders, turning null into an
 * empty list. Rows are recycled, so updateItemMargin sets the bottom margin on every bind.
 */
package com.dalveno.generic.ui.ixteBex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DoctorOrderListItemBinding;

import util.DialogUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class IxteBexAdapter extends RecyclerView.Adapter<IxteBexAdapter.IxteBexViewHolder> {

  /**
   * The list shown and counted by getItemCount.
   */
  private List<IxteBexDTO> orders = new ArrayList<>();
  private List<IxteBexDTO> allOrders = new ArrayList<>();
  private Context context;

  IxteBexAdapter(Context context) {
    this.context = context;
  }

  /**
   * Navigates only when the context is an Activity, finding the nav host by id. The bundle keys
   * must match those IxteBexDetailsFragment reads.
   */
  private void onItemClick(int position, IxteBexDTO dto, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("POSITION_KEY", position);
      bundle.putSerializable("DOCTOR ORDER", dto);
      NavController controller =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_doctor_order_details, bundle);
    }
  }

  // The last item keeps space free above the floating add button
  private void updateItemMargin(int position, IxteBexViewHolder holder) {
    // With 5 orders only position 4 gets the margin; positions 0 to 3 are set back to 0 because a
    // recycled holder may still carry the margin from an earlier last row.
    boolean isLast = (orders.size() - 1 == position);
    ViewGroup.MarginLayoutParams params =
        (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
    if (isLast) {
      Resources r = context.getResources();
      int dimension = r.getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
      params.bottomMargin = dimension;
    } else {
      params.bottomMargin = 0;
    }
    holder.binding.container.setLayoutParams(params);
  }

  private void setOrders(List<IxteBexDTO> value) {
    this.orders = value;
    if (orders == null) this.orders = new ArrayList<>();
    // Redraws every row, since the whole list is replaced.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(IxteBexViewHolder holder, int position) {
    updateItemMargin(position, holder);
    IxteBexDTO dto = orders.get(position);
    holder.binding.setOrder(dto);
    holder.binding.executePendingBindings();
    // The position captured here is sent to the details screen, which uses it to replace this
    // entry in the shared list.
    holder.itemView.setOnClickListener(view -> onItemClick(position, dto, view));
  }

  @Override
  public IxteBexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DoctorOrderListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.doctor_order_list_item,
            parent,
            false);
    return new IxteBexViewHolder(binding);
  }

  /**
   * A null list becomes an empty one, so getItemCount returns 0 and does not throw.
   */
  public void setAllOrders(List<IxteBexDTO> allOrders) {
    this.allOrders = allOrders;
    if (this.allOrders == null) this.allOrders = new ArrayList<>();
    setOrders(allOrders);
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  public static class IxteBexViewHolder extends RecyclerView.ViewHolder {
    DoctorOrderListItemBinding binding;

    public IxteBexViewHolder(DoctorOrderListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
