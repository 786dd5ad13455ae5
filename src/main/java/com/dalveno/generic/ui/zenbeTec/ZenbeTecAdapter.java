/*
 * Shows chemist gross payment records in a searchable list where each row can be approved,
 * rejected or tapped to open its details screen. setItems stores the full list and shows all of
 * it. The PaymentFilter returned by getFilter builds a subset from that full list and passes it to
 * setDisplayedItems. getItemCount and onBindViewHolder read only that displayed subset. Approve
 * and reject taps reach the registered OnPaymentActionListener through dispatchAction, and the
 * editable flag is handed to every row binding.
 */
package com.dalveno.generic.ui.zenbeTec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ChemistGrossPaymentListItemBinding;

import util.AmountFormatter;
import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the chemist gross payment list
 */
public class ZenbeTecAdapter
    extends RecyclerView.Adapter<ZenbeTecAdapter.ZenbeTecViewHolder>
    implements Filterable {
  /**
   * Full unfiltered list that every filter pass searches; setItems replaces null with an empty
   * list.
   */
  private List<ZenbeTecListDTO> items = new ArrayList<>();
  /**
   * Subset currently drawn on screen, replaced as a whole by filter results; it is never null
   * after setDisplayedItems.
   */
  private List<ZenbeTecListDTO> displayedItems = new ArrayList<>();
  /**
   * Created lazily on the first getFilter call and reused for every later search.
   */
  private PaymentFilter filter;
  private Context context;
  private OnPaymentActionListener listener;
  private boolean editable;

  public ZenbeTecAdapter(Context context) {
    this.context = context;
  }

  /**
   * Both button handlers ignore the clicked view and go through dispatchAction, with true for
   * approve and false for reject.
   */
  private void onApproveClicked(ZenbeTecListDTO dto, View view) {
    dispatchAction(dto, true);
  }

  private void onRejectClicked(ZenbeTecListDTO dto, View view) {
    dispatchAction(dto, false);
  }

  /**
   * Finding the navigation host needs an Activity, so with any other kind of context the row tap
   * does nothing; the payment id travels under the key "ID".
   */
  private void onItemClicked(ZenbeTecListDTO dto, View view) {
    if (context instanceof Activity) {
      Bundle params = new Bundle();
      params.putLong("ID", dto.getId());
      Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_chemist_gross_payment_details, params);
    }
  }

  /**
   * A null list becomes an empty one so getItemCount never dereferences null; the whole set is
   * refreshed because the list may have changed completely.
   */
  private void setDisplayedItems(List<ZenbeTecListDTO> displayedItems) {
    this.displayedItems = displayedItems;
    if (this.displayedItems == null) {
      this.displayedItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * sets searchable items
   *
   * @param items items
   */
  public void setItems(List<ZenbeTecListDTO> items) {
    // Search text that is already active is not applied again here, so the whole new list is shown
    // until the filter runs again.
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    setDisplayedItems(items);
  }

  @Override
  public Filter getFilter() {
    if (this.filter == null) {
      this.filter = new PaymentFilter();
    }
    return this.filter;
  }

  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  /**
   * With no listener set, approve and reject taps are dropped without any feedback.
   */
  public void dispatchAction(ZenbeTecListDTO dto, boolean isApprove) {
    if (listener != null) {
      listener.onAction(dto, isApprove);
    }
  }

  public void setListener(OnPaymentActionListener listener) {
    this.listener = listener;
  }

  /**
   * No notify call is made here, so rows already on screen keep the old value until they are bound
   * again.
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  @Override
  public void onBindViewHolder(
      @NonNull ZenbeTecViewHolder holder, @SuppressLint("RecyclerView") int position) {
    // Positions index the filtered list, not the full one.
    final ZenbeTecListDTO dto = displayedItems.get(position);
    holder.binding.executePendingBindings();
    holder.binding.setDto(dto);
    holder.binding.setEditable(editable);
    // on click listeners
    holder.binding.actions.approve.setOnClickListener(
        (View view) -> onApproveClicked(dto, view));
    holder.binding.actions.reject.setOnClickListener(
        (View view) -> onRejectClicked(dto, view));
    holder.itemView.setOnClickListener(
        (View view) -> onItemClicked(dto, view));
  }

  @NonNull
  @Override
  public ZenbeTecViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    ChemistGrossPaymentListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.chemist_gross_payment_list_item,
            parent,
            false);
    return new ZenbeTecViewHolder(binding);
  }

  public static class ZenbeTecViewHolder extends RecyclerView.ViewHolder {

    ChemistGrossPaymentListItemBinding binding;

    public ZenbeTecViewHolder(ChemistGrossPaymentListItemBinding itemView) {
      super(itemView.getRoot());
      this.binding = itemView;
    }
  }

  public class PaymentFilter extends Filter {
    /**
     * Returns true at the first case-insensitive hit in the chemist name, user name, user code,
     * formatted creation date or formatted amount; a null chemist or user is skipped. For example,
     * "ra" matches a chemist named "Rahim".
     */
    private boolean matches(ZenbeTecListDTO dto, String searchText) {
      if (dto == null) {
        return false;
      }
      // check chemist
      if (dto.getChemist() != null) {
        if (StringUtils.containsIgnoreCase(
            dto.getChemist().getName(), searchText)) {
          return true;
        }
      }
      // check user
      if (dto.getUser() != null) {
        if (StringUtils.containsIgnoreCase(dto.getUser().getName(), searchText)) {
          return true;
        }
        if (StringUtils.containsIgnoreCase(dto.getUser().getCode(), searchText)) {
          return true;
        }
      }
      // check payment date
      String paymentDate = DateUtils.formatDate(DateUtils.parse(dto.getCreatedAt()));
      if (StringUtils.containsIgnoreCase(paymentDate, searchText)) {
        return true;
      }
      // check amount
      String amount = AmountFormatter.format(dto.getAmount());
      if (StringUtils.containsIgnoreCase(amount, searchText)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filteredResults = new FilterResults();
      List<ZenbeTecListDTO> filteredList = new ArrayList<>();
      if (constraint == null || constraint.length() == 0) {
        filteredResults.values = items;
        filteredResults.count = items.size();
        return filteredResults;
      }
      String searchText = constraint.toString();
      // Matches keep the order of the full list.
      for (ZenbeTecListDTO item : items) {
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
      // The cast holds because performFiltering always stores a list of these DTOs in values.
      setDisplayedItems((List<ZenbeTecListDTO>) results.values);
    }
  }

  /**
   * Receives the row's DTO, with true for approve and false for reject.
   */
  public interface OnPaymentActionListener {
    void onAction(ZenbeTecListDTO dto, boolean isApprove);
  }
}
