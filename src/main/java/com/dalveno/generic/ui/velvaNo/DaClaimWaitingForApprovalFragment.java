/*
 * Lists subordinates' daily allowance claims awaiting approval within a date range and lets the
 * approver act on each one. Two fragment-scoped view models split the work.
 * SubordinateDaClaimViewModel holds the filter state and a flag that asks for a reload.
 * DaCaldeVioViewModel holds the displayed date range, the claim list and its totals. A page
 * request built from the filter fills the list through onApiResponse, and the list observer updates
 * both the totals and the adapter. Row buttons go through a confirmation dialog to the approve
 * api, after which the list is fetched again. The search box filters the rows already held by the
 * adapter.
 */
package com.dalveno.generic.ui.velvaNo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import velvano.DaClaimApproveApi;
import velvano.SubordinateDaClaimPageApi;

import velvano.ui.SubordinateDaClaimFilter;
import velvano.ui.DaCaldeVioViewModel;
import velvano.ui.SubordinateDaClaimViewModel;
import velvano.ui.SubordinateCaldeVioDialog;

import databinding.DaClaimWaitingForApprovalFragmentBinding;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Waiting for approval list screen
 */
public class DaClaimWaitingForApprovalFragment extends Fragment implements ResponseListener {

    private Context context;
    private DaClaimWaitingForApprovalFragmentBinding binding;
    private DaCaldeVioViewModel viewModel;
    /**
     * Owns the filter state that every fetch reads. readArguments only seeds it when no filter is
     * stored yet.
     */
    private SubordinateDaClaimViewModel claimViewModel;
    private SubordinateDaClaimAdapter adapter;
    /**
     * Initial range from the arguments. It is used only to seed the filter and the label in
     * readArguments, and later changes live in the filter state.
     */
    private Calendar startDate;
    private Calendar endDate;

    private void submitApproval(Long claimId, boolean approve) {
        if (claimId != null) {
            new DaClaimApproveApi(context, this).request(claimId, approve);
        }
    }

    private void fetchClaims() {
        SubordinateDaClaimFilter filterState = claimViewModel.getFilter();
        // Each fetch rebuilds the request from the current filter state, so a reload after an
        // approval or a filter change uses the latest dates.
        new SubordinateDaClaimPageApi(requireContext(), this).request(viewModel.buildRequest(filterState));
    }

    private void setupRecycler() {
        // The adapter reports the tapped row and whether approve was chosen. The claim id is then
        // taken from the row's getPelreRaId.
        adapter = new SubordinateDaClaimAdapter(
                context,
                (dto, approve) -> onApprovalClicked(dto, approve)
        );
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(context));
        binding.rvClaims.setHasFixedSize(false);
        binding.rvClaims.setAdapter(adapter);
    }

    private void onApprovalClicked(SubordinateDaClaimListDto dto, boolean approve) {
        // A null row is ignored. A null claim id still reaches the dialog, but submitApproval then
        // sends nothing.
        if (dto != null) {
            confirmAction(approve, dto.getPelreRaId());
        }
    }

    private void confirmAction(boolean approve, Long claimId) {
        int text = approve ? R.string.daily_claim_approve_message_are_u_sure : R.string.daily_claim_reject_message_are_u_sure;
        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                text,
                (dialog, which) -> onConfirmed(claimId, approve, dialog, which),
                null
        );
    }

    private void onConfirmed(Long claimId, boolean approve, DialogInterface dialog, int which) {
        submitApproval(claimId, approve);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each date is read only if its key is present, so a missing key leaves that field
            // null. The label is formatted from whatever was found.
            if (arguments.containsKey("FILTER_START_DATE")) {
                startDate = (Calendar) arguments.getSerializable("FILTER_START_DATE");
            }
            if (arguments.containsKey("FILTER_END_DATE")) {
                endDate = (Calendar) arguments.getSerializable("FILTER_END_DATE");
            }
            String dateRange = StringUtils.formatDateRange(startDate, endDate);
            viewModel.setDateRange(dateRange);
            SubordinateDaClaimFilter filterState = claimViewModel.getFilter();
            // Seeding only when the filter is absent stops a filter the user already changed from
            // being reset to the argument dates when the view is recreated.
            if (filterState == null) {
                filterState = new SubordinateDaClaimFilter();
                filterState.setStartDate(startDate);
                filterState.setEndDate(endDate);
                claimViewModel.setFilter(filterState);
            }
        }
    }

    private void updateTotals(List<SubordinateDaClaimListDto> data) {
        // Counts distinct users, not claims, and sums the claim amounts. Example: rows (user 7,
        // 100), (user 7, 200) and (user 9, 50) give 2 users and 350. A row without a user id still
        // adds to the amount but not to the count. When hasItems is false, both totals are reset
        // to 0.
        int claimsOfUsers = 0;
        double vehicleReadings = 0;
        if (StringUtils.hasItems(data)) {
            Set<Long> claimedUserId = new HashSet<>();
            for (SubordinateDaClaimListDto dto : data) {
                vehicleReadings += dto.getTotalAmount();
                if (dto.getUserId() != null) {
                    claimedUserId.add(dto.getUserId());
                }
            }
            claimsOfUsers = claimedUserId.size();
        }
        viewModel.setUserCount(claimsOfUsers);
        viewModel.setTotalAmount(vehicleReadings);
    }

    /**
     * apply date filter
     */
    private void applyDateFilter() {
        SubordinateDaClaimFilter filterState = claimViewModel.getFilter();
        if (filterState != null) {
            // These locals shadow the argument fields. The label only changes when both filter
            // dates are set; otherwise the previous label remains.
            Calendar startDate = filterState.getStartDate();
            Calendar endDate = filterState.getEndDate();
            if (startDate != null && endDate != null) {
                String dateFilter = StringUtils.formatDateRange(startDate, endDate);
                viewModel.setDateRange(dateFilter);
            }
        }
    }

    private void showFilterDialog() {
        // Shown through the child fragment manager with the tag "filter", so the dialog belongs to
        // this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SubordinateCaldeVioDialog.newInstance().show(ft, "filter");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DaClaimWaitingForApprovalFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Needed so that onCreateOptionsMenu is called and the search and filter actions appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models must exist before readArguments, which writes to both. fetchClaims
        // needs the filter seeded there, and setupRecycler runs before it so the adapter exists
        // when the results arrive.
        viewModel = new ViewModelProvider(this).get(DaCaldeVioViewModel.class);
        claimViewModel = new ViewModelProvider(this).get(SubordinateDaClaimViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        observeViewModels();
        setupRecycler();
        fetchClaims();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_and_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
        /*
          Search list items on search view type
         */
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Passes the query to the adapter's filter. It acts only on rows already loaded
                // and sends no request.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter action is handled here; any other item returns false.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    private void observeViewModels() {
        LiveData<List<SubordinateDaClaimListDto>> activityLiveData = viewModel.getClaimList();
        LiveData<Boolean> claimedLiveData = claimViewModel.getFilterApplied();
        observeClaims(activityLiveData);
        observeLoading(claimedLiveData);
    }

    private void observeLoading(LiveData<Boolean> claimedLiveData) {
        claimedLiveData.observe(getViewLifecycleOwner(), this::onLoadingFinished);
    }

    private void observeClaims(LiveData<List<SubordinateDaClaimListDto>> activityLiveData) {
        activityLiveData.observe(getViewLifecycleOwner(), this::onClaimsLoaded);
    }

    private void onLoadingFinished(@Nullable Boolean loading) {
        // The flag works as a one-shot trigger. When it is true the label and list are refreshed,
        // and it is reset to false so the same value does not cause another fetch when the
        // observer is attached again.
        if (loading) {
            applyDateFilter();
            fetchClaims();
            claimViewModel.setFilterApplied(false);
        }
    }

    private void onClaimsLoaded(@Nullable List<SubordinateDaClaimListDto> data) {
        // Totals are computed from the full list before the adapter receives it, so they do not
        // reflect search filtering.
        updateTotals(data);
        if (adapter != null) {
            adapter.setClaims(data);
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        try {
            // Routes by request id as both apis share this listener. After an approval the page is
            // requested again so the list shows the claim's new state. Errors are rethrown into a
            // catch that only logs.
            if (StringUtils.isEqual(response.getRequestCode(), DaClaimApproveApi.requestId)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    Boolean ok = (Boolean) response.getData();
                    DialogUtils.showDialog(
                            context,
                            R.string.dialog_title_success,
                            StringUtils.isTrue(ok) ? R.string.approve_successful : R.string.reject_successful
                    );
                    fetchClaims();
                }
            } else if (StringUtils.isEqual(response.getRequestCode(), SubordinateDaClaimPageApi.requestId)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // The payload is cast to a claim list without a check. Storing it in the view
                    // model lets onClaimsLoaded update the totals and the adapter.
                    List<SubordinateDaClaimListDto> claims = (List<SubordinateDaClaimListDto>) response.getData();
                    viewModel.setClaimList(claims);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
