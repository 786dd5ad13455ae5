/*
 * Lists mileage claims for the mode given in the arguments and opens a claim's details when it is
 * tapped. On first creation it builds a default filter, storing it in the activity-scoped
 * MileageClaimSharedViewModel, and requests claims with it. That filter holds today's date, plus
 * the waiting-for-approval status in mode 5. The list arrives in onApiResponse and is rendered by
 * the claims observer. The shared refresh and loading flags, for example refresh set by the details
 * screen after an approval, trigger a new request and are then reset to FALSE.
 */
package com.dalveno.generic.ui.mileageClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import databinding.MileageClaimListFragmentBinding;
import databinding.MileageClaimListItemBinding;

import app.mileage.MileageClaimListService;

import mileage.MileageClaimFilterDialog;
import mileage.MileageClaimListViewModel;
import mileage.MileageClaimSharedViewModel;

import enums.ApprovalStatus;

import filter.MileageClaimFilter;

public class MileageClaimListFragment extends Fragment implements ResponseListener {

    private MileageClaimListFragmentBinding binding;
    private MileageClaimListViewModel viewModel;
    private MileageClaimSharedViewModel sharedViewModel;
    private Context context;
    /**
     * Kept as an instance field rather than view state, so it survives when only the view is
     * recreated, such as on return from the details screen. The default filter and the first
     * request therefore happen once per fragment instance, while observers are attached again each
     * time.
     */
    private boolean loaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (MileageClaimListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MileageClaimListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageClaimSharedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // fetchClaims runs before refresh because requestClaims reads the filter back from the
        // shared view model.
        loadType();
        fetchClaims();
        if(!loaded) {
            refresh();
            // This fetch answers a refresh another screen (the details) asked for before this list was open.
            sharedViewModel.setRefresh(Boolean.FALSE);
        }
        observeAll();
        loaded = true;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if(response==null) return;
        try {
            if(StringUtils.isEqual(response.getRequestCode(), MileageClaimListService.requestCode)) {
                // An ApiException payload is thrown into the catch block and only logged, leaving
                // the current list on screen.
                if(response.getData() instanceof ApiException) throw new Exception();
                List<MileageClaimDTO> claims = (List<MileageClaimDTO>) response.getData();
                viewModel.setClaims(claims);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeClaims(LiveData<List<MileageClaimDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::showClaims);
    }

    private void loadType() {
        Bundle args = getArguments();
        if(args!=null) {
            // A missing TYPE argument falls back to mode 0.
            int type = args.getInt("TYPE", 0);
            viewModel.setMode(type);
        }
    }

    private void fetchClaims() {
        if(!loaded) {
            MileageClaimFilter filter = new MileageClaimFilter();
            // mode 5 lists the claims waiting for approval
            String status = (viewModel.getMode()==5) ? ApprovalStatus.WAITING_FOR_APPROVAL.getName() : null;
            filter.setStatus(status);
            // The default filter covers today's date, formatted by DateUtils.toDate.
            filter.setDate(DateUtils.toDate(Calendar.getInstance()));
            sharedViewModel.setFilter(filter);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.mileage_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true only for the filter action; any other item is reported as not handled.
        boolean complete = false;
        if(item.getItemId()==R.id.action_filter) {
            this.showFilterDialog();
            complete = true;
        }
        return complete;
    }

    private void refresh() {
        // Clears the view model via reset, then sends a new request using the current mode and
        // filter.
        viewModel.reset();
        requestClaims();
    }

    private void onItemClick(MileageClaimDTO claim, View view) {
        Bundle args = new Bundle();
        // The claim travels as a Serializable under the key that MileageClaimDetailsFragment reads
        // in loadArguments.
        args.putSerializable("MILEAGE_CLAIM_DETAILS", claim);
        NavController controller = Navigation.findNavController(binding.getRoot());
        controller.navigate(R.id.dest_mileage_claim_details, args);
    }

    private void onRefreshChanged(Boolean refresh) {
        // Reset to FALSE after handling because LiveData redelivers its last value to a newly
        // attached observer. Leaving it TRUE would reload again every time the view is recreated.
        if(refresh) {
            refresh();
            sharedViewModel.setRefresh(Boolean.FALSE);
        }
    }

    private void onLoadingChanged(Boolean loading) {
        // Same pattern as the refresh flag: reload once, then clear the flag so that reattaching
        // the observer does not repeat the reload.
        if(loading) {
            refresh();
            sharedViewModel.setLoading(Boolean.FALSE);
        }
    }

    private void showClaims(List<MileageClaimDTO> claims) {
        // Rebuilds the whole list on every emission, and leaves it empty when hasItems is false.
        // Each row is inflated without a parent and added afterwards, and its click passes that
        // row's own claim on.
        binding.llClaimList.removeAllViews();
        if(!StringUtils.hasItems(claims)) return;
        for(MileageClaimDTO claim : claims) {
            LayoutInflater inflater = LayoutInflater.from(context);
            MileageClaimListItemBinding claimBinding = (MileageClaimListItemBinding) DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_item, null, false);
            claimBinding.setItem(claim);
            claimBinding.getRoot().setOnClickListener(v -> onItemClick(claim, v));
            binding.llClaimList.addView(claimBinding.getRoot());
        }
    }

    private void requestClaims() {
        MileageClaimListService service = new MileageClaimListService(context, this);
        service.setMode(viewModel.getMode());
        // Uses whatever filter the shared view model currently holds, so a filter changed
        // elsewhere applies to the next refresh.
        service.setFilter(sharedViewModel.getFilter().getValue());
        service.request();
    }

    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MileageClaimFilterDialog newFragment = MileageClaimFilterDialog.newInstance();
        // Shown through the child fragment manager under the tag filter.
        newFragment.show(transaction, "filter");
    }

    private void observeAll() {
        this.observeClaims(viewModel.getClaims());
        this.observeLoading(sharedViewModel.getLoading());
        this.observeRefresh(sharedViewModel.getRefresh());
    }

    private void observeRefresh(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }
}
