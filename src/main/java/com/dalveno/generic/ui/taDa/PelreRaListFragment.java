/*
 * Lists TaDa claims of the kind given by the "TYPE" argument and opens a claim's details when its
 * row is tapped. The filter lives in the activity-scoped SharedFilterViewModel, which is shared
 * with ClaimListFilterDialog and PelreRaDetailsFragment. On first creation this fragment seeds
 * the filter with a to-date of today, sets approval mode for types 4 and 5, and fetches with that
 * type and filter. The shared reset and refresh signals each trigger a new fetch and are set back
 * to false, so the details screen's approval reloads this list. Results come back through
 * onApiResponse into PelreRaListViewModel and are drawn as bound item views.
 */
package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.pelrera.PelreRaListRequest;

import java.util.Calendar;
import java.util.List;

import databinding.TaDaClaimListItemBinding;
import databinding.TaDaClaimListFragmentBinding;

import app.caldevio.ClaimListFilterDialog;
import caldevio.SharedFilterViewModel;
import caldevio.PelreRaListViewModel;

import filter.ClaimFilter;

public class PelreRaListFragment extends Fragment implements ResponseListener {

    private Context context;
    private TaDaClaimListFragmentBinding binding;
    private PelreRaListViewModel claimListViewModel;
    private SharedFilterViewModel activityViewModel;
    /**
     * Kept on the fragment instance, so a rebuilt view neither re-seeds the filter nor refetches;
     * the view model's list is shown again instead.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ta_da_claim_list_fragment,
            container,
            false
        );
        binding.setLifecycleOwner(this);
        // Required for onCreateOptionsMenu to be called and the filter action to appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        claimListViewModel = new ViewModelProvider(this).get(PelreRaListViewModel.class);
        activityViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        binding.setViewModel(claimListViewModel);
        binding.setSharedViewModel(activityViewModel);

        // Must come before initializeFilter, which uses the type for approval mode, and before
        // fetchClaims sends it; with no bundle the view model's type is left as it was.
        readTypeArgument();

        initializeFilter();
        if (!initialized) refreshClaims();

        observeViewModels();

        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeClaims(LiveData<List<PelreRaDTO>> claims) {
        claims.observe(getViewLifecycleOwner(), this::showClaims);
    }

    private void readTypeArgument() {
        // read arguments
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            claimListViewModel.setType(type);
        }
    }

    private void initializeFilter() {
        if (!initialized) {
            // The new filter gets only a to-date, today's date from Calendar.getInstance converted
            // by DateUtils.toDate; it replaces any filter already held by the shared view
            // model.
            ClaimFilter filter = new ClaimFilter();
            Calendar toDate = Calendar.getInstance();
            filter.setToDate(DateUtils.toDate(toDate));
            // Types 4 and 5 turn approval mode on and any other type turns it off; for example
            // TYPE 5 gives true and TYPE 1 gives false.
            activityViewModel.setApprovalMode(
                claimListViewModel.getType() == 5 || claimListViewModel.getType() == 4
            );
            activityViewModel.setFilter(filter);
        }
    }

    private void refreshClaims() {
        claimListViewModel.reset();
        fetchClaims();
    }

    private void openClaimDetails(PelreRaDTO claim, View button) {
        Bundle args = new Bundle();
        // The key matches the one PelreRaDetailsFragment reads in readClaimArgument.
        args.putSerializable("TA_DA_DETAILS", claim);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_ta_da_claim_details, args);
    }

    private void onRefreshSignal(Boolean shouldRefresh) {
        // Only true refreshes; setting the signal back to false means a rebuilt view does not
        // refetch when LiveData re-delivers it, and the false it posts comes back here and does
        // nothing.
        if (shouldRefresh) {
            refreshClaims();
            activityViewModel.setRefreshSignal(false);
        }
    }

    private void onResetSignal(Boolean shouldRefresh) {
        if (shouldRefresh) {
            refreshClaims();
            activityViewModel.setResetSignal(false);
        }
    }

    private void showClaims(List<PelreRaDTO> claims) {
        // Rows are rebuilt from scratch on every delivery, so a refetch replaces the list and does
        // not append to it.
        binding.llClaimList.removeAllViews();
        if (StringUtils.isNotEmpty(claims)) {
            for (PelreRaDTO claim : claims) {
                TaDaClaimListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ta_da_claim_list_item, null, false);
                itemBinding.setClaim(claim);
                // Each row is bound with the view model's list mode as well as its claim.
                itemBinding.setListMode(claimListViewModel.getListMode());
                itemBinding.getRoot().setOnClickListener(v -> openClaimDetails(claim, v));
                binding.llClaimList.addView(itemBinding.getRoot());
            }
        }
    }

    private void fetchClaims() {
        PelreRaListRequest request = new PelreRaListRequest(context, this);
        request.setListType(claimListViewModel.getType());
        // The filter is read when the request is made, so the next fetch uses whatever the dialog
        // or initializeFilter last stored.
        request.setFilter(activityViewModel.getFilter().getValue());
        request.request();
    }

    private void showFilterDialog() {
        // The child fragment manager ties the dialog to this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ClaimListFilterDialog newFragment = ClaimListFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    private void observeViewModels() {
        observeClaims(claimListViewModel.getClaimList());

        observeResetSignal(activityViewModel.getResetSignal());
        observeRefreshSignal(activityViewModel.getRefreshSignal());
    }

    private void observeRefreshSignal(LiveData<Boolean> shouldRefresh) {
        shouldRefresh.observe(getViewLifecycleOwner(), this::onRefreshSignal);
    }

    private void observeResetSignal(LiveData<Boolean> shouldReset) {
        shouldReset.observe(getViewLifecycleOwner(), this::onResetSignal);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.ta_da_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }

        // Returning false leaves items other than the filter action to other handlers.
        return false;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), PelreRaListRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<PelreRaDTO> claims = (List<PelreRaDTO>) response.getData();
                claimListViewModel.setClaimList(claims);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
