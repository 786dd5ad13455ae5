/*
 * Feeds campaigns into a RecyclerView, one data-bound campaign_list_item row each, and adds the
 * campaign's offers as plain text lines. setCampaigns replaces the data and refreshes the whole
 * list. onBindViewHolder binds the campaign and rebuilds its offer lines, formatted by
 * CampaignOfferFormatter, on every bind.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CampaignListItemBinding;

import helper.CampaignOfferFormatter;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    /**
     * Never null: both fields start as empty lists and both setters swap null for an empty list,
     * so getItemCount never dereferences null.
     */
    private List<CampaignDTO> items = new ArrayList<>();
    private List<CampaignDTO> allItems = new ArrayList<>();

    private Context context;

    CampaignAdapter(Context context) {
        this.context = context;
    }

    private void setItems(List<CampaignDTO> items) {
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        // The caller's list itself is stored, not a copy, and both fields point to it.
        this.allItems = campaigns;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        setItems(campaigns);
    }

    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CampaignListItemBinding listItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.campaign_list_item, parent, false);
        return new CampaignViewHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, int position) {
        // Holders are recycled, so offer lines left by the campaign this holder showed before must
        // be cleared before new ones are added.
        holder.binding.llOfferList.removeAllViews();
        CampaignDTO campaign = items.get(position);
        if (campaign != null) {
            List<CampaignOfferDTO> offers = campaign.getOfferList();
            // One text line per offer of the campaign
            if (StringUtils.isNotEmpty(offers)) {
                for (CampaignOfferDTO offer : offers) {
                    if (offer != null) {
                        // One text line is added per non-null offer.
                        String offerText = CampaignOfferFormatter.format(context, offer);
                        TextView offerView = new TextView(context);
                        offerView.setText(DialogUtils.formatText(context, offerText));
                        holder.binding.llOfferList.addView(offerView);
                    }
                }
            }
        }
        // This is set even when the campaign is null, so the row doesn't keep the previous
        // campaign's fields.
        holder.binding.setCampaign(campaign);
        // Applies the binding right away instead of on the next frame, so the row has its final
        // content when it is measured.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CampaignViewHolder extends RecyclerView.ViewHolder {
        CampaignListItemBinding binding;

        public CampaignViewHolder(CampaignListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
