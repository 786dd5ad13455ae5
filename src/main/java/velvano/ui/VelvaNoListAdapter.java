/*
 * Shows SelfDaClaimListDTO rows in a RecyclerView. Each claim is bound into its item layout, its
 * status label is coloured by approval status, and a tap opens the claim details destination.
 * setClaims replaces the whole list and redraws every row, turning null into an empty list.
 * Navigation works only when the context is an Activity, because the nav host view is looked up
 * through it.
 */
package velvano.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.SelfDaClaimListItemBinding;

import enums.ApprovalStatus;

public class VelvaNoListAdapter extends RecyclerView.Adapter<VelvaNoListAdapter.ClaimViewHolder> {

    private Context context;
    /**
     * Never null: it starts empty, and setClaims swaps a null argument for an empty list.
     */
    private List<SelfDaClaimListDTO> claims = new ArrayList<>();

    public VelvaNoListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelfDaClaimListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.self_da_claim_list_item, parent, false);
        return new ClaimViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimViewHolder holder, int position) {
        SelfDaClaimListDTO claimListDTO = claims.get(position);

        holder.binding.setClaim(claimListDTO);
        // Runs the pending bindings now rather than on the next frame, so the row shows this claim
        // right away.
        holder.binding.executePendingBindings();
        // Status colours are applied after binding; a status that matches none of the four names
        // keeps the view's current colours.
        bindStatus(holder, claimListDTO.getApprovalStatus());

        // The listener is replaced on every bind, so a recycled view always opens the claim it
        // currently shows.
        holder.itemView.setOnClickListener(v -> openClaimDetails(claimListDTO, v));
    }

    private void openClaimDetails(SelfDaClaimListDTO claimListDTO, View v) {
        // Taps do nothing when the context is not an Activity.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // The details destination receives the claim id under the key "ID".
            bundle.putLong("ID", claimListDTO.getId());
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_daily_claim_details, bundle);
        }
    }

    private void bindStatus(@NonNull ClaimViewHolder holder, String approvalStatus) {
        holder.binding.setStatus(approvalStatus);
        // Compares the status text with each status's display name using equals on approvalStatus,
        // so the status must not be null.
        if (approvalStatus.equals(ApprovalStatus.APPROVED.getDisplayName())) {
            applyStatusColors(holder, R.color.colorApproved, R.color.colorApprovedBackGround);
        } else if (approvalStatus.equals(ApprovalStatus.REJECTED.getDisplayName())) {
            applyStatusColors(holder, R.color.colorTextRejected, R.color.colorRejectedBackGround);
        } else if (approvalStatus.equals(ApprovalStatus.PENDING.getDisplayName())) {
            applyStatusColors(holder, R.color.colorTextPending, R.color.colorPendingBackGround);
        } else if (approvalStatus.equals(ApprovalStatus.FORWARDED.getDisplayName())) {
            applyStatusColors(holder, R.color.colorForwarded, R.color.velvaNoForwardedBackground);
        }
    }

    private void applyStatusColors(@NonNull ClaimViewHolder holder, int textColor, int bgColor) {
        // Both colours are resource ids resolved against the adapter's context, and the background
        // is applied as a tint.
        holder.binding.tvStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, bgColor)));
        holder.binding.tvStatus.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, textColor)));
    }

    @Override
    public int getItemCount() {
        return claims.size();
    }

    public static class ClaimViewHolder extends RecyclerView.ViewHolder {

        SelfDaClaimListItemBinding binding;

        public ClaimViewHolder(SelfDaClaimListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setClaims(List<SelfDaClaimListDTO> claims) {
        // Keeps the caller's list object itself, not a copy, so later changes the caller makes
        // appear on the next bind.
        this.claims = claims;
        if (claims == null) {
            this.claims = new ArrayList<>();
        }
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();

    }
}
