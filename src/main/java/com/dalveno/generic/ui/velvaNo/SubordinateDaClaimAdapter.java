/*
 * Shows subordinates' daily claims in a RecyclerView, binding each row through data binding and
 * loading the user's photo with Glide. It keeps two lists: allClaims as last passed to setClaims,
 * and displayedClaims as currently shown, which the search Filter rebuilds from allClaims. Approve
 * and reject taps go to the OnClaimActionListener with a true or false flag. A tap on the card
 * navigates to the claim details screen with the claim id.
 */
package com.dalveno.generic.ui.velvaNo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemSubordinateDaClaimBinding;

public class SubordinateDaClaimAdapter extends RecyclerView.Adapter<SubordinateDaClaimAdapter.ClaimViewHolder> implements Filterable {

   // ================== ViewHolder ==================
   public static class ClaimViewHolder extends RecyclerView.ViewHolder {

      ItemSubordinateDaClaimBinding binding;

      public ClaimViewHolder(ItemSubordinateDaClaimBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

   // ================== Callback Interface ==================
   public interface OnClaimActionListener {
      /**
       * isAccepting is true for approve and false for reject.
       */
      void onClaimAction(SubordinateDaClaimListDto item, boolean isAccepting);
   }

   // ================== Variables ==================
   private List<SubordinateDaClaimListDto> allClaims = new ArrayList<>();
   /**
    * Drives getItemCount and binding; after setClaims it may be the very same list object as
    * allClaims.
    */
   private List<SubordinateDaClaimListDto> displayedClaims = new ArrayList<>();
   private CaldeVio filter;
   private Context context;

   /**
    * May be null, in which case approve and reject taps do nothing.
    */
   private final OnClaimActionListener listener;

   // ================== Constructor ==================
   public SubordinateDaClaimAdapter(Context context, OnClaimActionListener listener) {
      this.context = context;
      this.listener = listener;
   }

   // ================== RecyclerView Overrides ==================
   @Override
   public int getItemCount() {
      return displayedClaims.size();
   }

   @NonNull
   @Override
   public SubordinateDaClaimAdapter.ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ItemSubordinateDaClaimBinding binding = ItemSubordinateDaClaimBinding.inflate(
              LayoutInflater.from(parent.getContext()),
              parent,
              false
      );

      return new ClaimViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(@NonNull SubordinateDaClaimAdapter.ClaimViewHolder holder, int position) {

      SubordinateDaClaimListDto item = displayedClaims.get(position);

      holder.binding.setClaim(item);

      // Applies the bound item at once, so a recycled row does not show the previous claim's
      // values while it is laid out.
      holder.binding.executePendingBindings();

      // The click listeners below are set again on every bind because holders are reused, so each
      // one captures the item at this position.
      Glide.with(context)
              .load(item.getUserImageUrl())
              .placeholder(R.drawable.baseline_account_circle_24)
              .error(R.drawable.baseline_account_circle_24)
              .circleCrop()
              .into(holder.binding.userImage);

      // PRIMARY BUTTON → APPROVE
      holder.binding.approveButton.setOnClickListener(v -> onApproveClicked(item, v));

      // SECONDARY BUTTON → REJECT
      holder.binding.rejectButton.setOnClickListener(v -> onRejectClicked(item, v));

      // Card Click
      holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
   }

   // ================== Actions ==================
   private void onApproveClicked(SubordinateDaClaimListDto item, View v) {
      if (listener != null) listener.onClaimAction(item, true);
   }

   private void onRejectClicked(SubordinateDaClaimListDto item, View v) {
      if (listener != null) listener.onClaimAction(item, false);
   }

   private void onItemClicked(SubordinateDaClaimListDto item, View v) {

      // Navigation needs an Activity to find the nav host view, and the details screen needs an
      // id; without either, the tap is ignored.
      if(!(context instanceof Activity)) return;
      if(item.getPelreRaId()==null) return;

      Bundle bundle=new Bundle();
      bundle.putLong("ID", item.getPelreRaId());

      NavController navController =
              Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment));

      navController.navigate(R.id.dest_daily_claim_details, bundle);
   }

   // ================== Data Management ==================
   public void setClaims(List<SubordinateDaClaimListDto> claims) {
      // The caller's list is kept rather than copied, and null becomes an empty list. Any search
      // filter in effect is dropped, since displayedClaims is replaced with the whole new list.
      allClaims = claims;
      if (allClaims == null) allClaims = new ArrayList<>();
      setDisplayedClaims(claims);
   }

   private void setDisplayedClaims(List<SubordinateDaClaimListDto> claims) {
      displayedClaims = claims;
      if (displayedClaims == null) displayedClaims = new ArrayList<>();
      // A full refresh, because the whole list object changes.
      notifyDataSetChanged();
   }

   // ================== Filtering ==================
   @Override
   public Filter getFilter() {
      // Created once and reused for every query.
      if (filter == null) {
         filter = new CaldeVio();
      }
      return filter;
   }


   public class CaldeVio extends Filter {

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {

         FilterResults results = new FilterResults();
         List<SubordinateDaClaimListDto> filtered=new ArrayList<>();
         // A null or empty query restores the full list.
         if(constraint==null || constraint.length()==0) {
            results.values = allClaims;
            results.count = allClaims.size();
         } else {

            // A claim is kept when matchesFilter finds the query in any of its fields, and the
            // original list order is preserved.
            String filterString=constraint.toString();
            for(SubordinateDaClaimListDto claim : allClaims) {
               if(matchesFilter(claim, filterString)) {
                  filtered.add(claim);
               }
            }

            results.values= filtered;
            results.count=filtered.size();
         }

         return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {

         // Filter calls this on the main thread, so the list swap and notifyDataSetChanged happen
         // there.
         setDisplayedClaims((List<SubordinateDaClaimListDto>) results.values);
      }
   }

   private boolean matchesFilter(SubordinateDaClaimListDto item, String filterString) {

      // Null entries never match.
      if(item==null) return false;

      // Fields are tried in order: user name, user code, formatted claim date, then formatted
      // amount, and the first one containing the query gives a match. Date and amount are compared
      // as formatted text, not raw values.
      if(item.getUserName()!=null && StringUtils.contains(item.getUserName(), filterString))
         return true;

      if(item.getUserCode()!=null && StringUtils.contains(item.getUserCode(), filterString))
         return true;

      String dateText = DateUtils.formatDate(DateUtils.parseDate(item.getClaimDate()));
      if(StringUtils.contains(dateText, filterString))
         return true;

      String amountText = AmountFormatter.format(item.getTotalAmount());
      if(StringUtils.contains(amountText, filterString))
         return true;

      return false;
   }
}
