/*
 * Lists campaigns fetched from a service and opens a details screen for the tapped one. loadData
 * starts a LegacyCampaignListService request with this activity as listener. onApiResponse takes the
 * matching reply and rebuilds the adapter over the received campaigns, onSearchQuery forwards text
 * to that adapter's filter, and onItemClick sends the chosen campaign to CampaignDetailsActivity.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Intent;
import android.os.Bundle;

import util.StringUtils;

import com.dalveno.generic.dto.ProductCampaignDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import campaignlist.CampaignListAdapter;

import campaign.LegacyCampaignListService;

import base.BaseListActivity;

@Deprecated
public class CampaignListActivity extends BaseListActivity implements ResponseListener {

    private List<ProductCampaignDTO> campaigns;
    private CampaignListAdapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_campaign_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onItemClick(int position) {
        Intent intent = new Intent(this, CampaignDetailsActivity.class);
        // Uses the key CampaignDetailsActivity reads; with no adapter yet, the details screen
        // opens without a campaign.
        if (adapter != null) intent.putExtra("CAMPAIGN_DETAILS_KEY", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    protected void onSearchQuery(String query) {
        // Searches made before the first adapter exists are ignored.
        if (adapter != null) adapter.getFilter().filter(query);
    }

    @Override
    protected void setupAdapter() {
        // A new adapter is built over the current campaigns on each call, so a filter set on the
        // previous adapter doesn't carry over.
        adapter = new CampaignListAdapter(this, campaigns);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCampaigns();
    }

    private void loadCampaigns() {
        LegacyCampaignListService service = new LegacyCampaignListService(this, this);
        service.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        Integer requestKey = response.getRequestCode();
        if (StringUtils.isEqual(requestKey, LegacyCampaignListService.requestKey)) {
            try {
                Object data = response.getData();
                // Only a non-empty list of campaigns replaces the adapter
                if (data instanceof List) {
                    List list = (List) data;
                    // An empty list, or one whose first element is another type, leaves the
                    // current adapter in place; only the first element is checked before the cast.
                    if (!list.isEmpty() && list.get(0) instanceof ProductCampaignDTO) {
                        this.campaigns = (List<ProductCampaignDTO>) data;
                        setupAdapter();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
