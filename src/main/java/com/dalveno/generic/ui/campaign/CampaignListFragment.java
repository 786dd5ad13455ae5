/*
 * Shows a list of campaigns, optionally for one chemist, loaded once from CampaignListService and
 * held in a fragment-scoped CampaignViewModel. onActivityCreated reads the chemist id from the
 * arguments, builds the RecyclerView and its CampaignAdapter, sends the request, then observes the
 * view model. onApiResponse stores the returned list in the view model, whose LiveData pushes it into
 * the adapter. The adapter must exist before observation starts, because updates that arrive while
 * it is null are dropped.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import campaignlist.CampaignViewModel;

import util.StringUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.CampaignListFragmentBinding;

import campaign.CampaignListService;

public class CampaignListFragment extends Fragment implements ResponseListener {

    private Context context;
    private CampaignListFragmentBinding binding;
    private CampaignViewModel viewModel;
    /**
     * Stays null unless the arguments carry TYPE 1 or 2 together with CHEMIST_ID; null is then
     * handed to the service as is.
     */
    private Long chemistId;

    private CampaignAdapter adapter;
    /**
     * Stops the request being sent again when onActivityCreated runs a second time on the same
     * fragment instance.
     */
    private boolean requested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.campaign_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the campaign list outlives a configuration
        // change and the observer gets it back at once.
        viewModel = ViewModelProviders.of(this).get(CampaignViewModel.class);

        readArguments();
        initViews();
        // Runs after readArguments because the request uses chemistId.
        loadIfNeeded();
        observeData();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            // For example, TYPE 0 with CHEMIST_ID 7 leaves chemistId null, while TYPE 2 with
            // CHEMIST_ID 7 sets it to 7.
            if ((type == 1 || type == 2) && args.containsKey("CHEMIST_ID")) {
                chemistId = args.getLong("CHEMIST_ID");
            }
        }
    }

    private void loadIfNeeded() {
        if (!requested) {
            fetchChemists();
            requested = true;
        }
    }

    private void observeData() {
        observeCampaigns(viewModel.getCampaigns());
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaignsLiveData) {
        // The observer is tied to this fragment's view lifecycle and gets the latest list as soon as
        // observation starts.
        campaignsLiveData.observe(getViewLifecycleOwner(), data -> updateAdapter(data));
    }

    private void updateAdapter(List<CampaignDTO> campaigns) {
        if (adapter != null) adapter.setCampaigns(campaigns);
    }

    private void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.addItemDecoration(itemDecoration);
        adapter = new CampaignAdapter(context);
        binding.rvList.setAdapter(adapter);
    }

    private void fetchChemists() {
        CampaignListService service = new CampaignListService(context, this);
        service.setChemistId(chemistId);
        service.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        Integer requestKey = response.getRequestCode();
        if (StringUtils.isEqual(requestKey, CampaignListService.requestKey)) {
            try {
                // An error reply is turned into an exception so it lands in the catch below and
                // leaves the view model unchanged.
                if (response.getData() instanceof ApiException) throw new Exception();
                // This is an unchecked cast: a reply that isn't a list throws ClassCastException
                // and is only logged. A null payload passes through, and the adapter turns it into
                // an empty list.
                List<CampaignDTO> data = (List<CampaignDTO>) response.getData();
                viewModel.setCampaigns(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
