/*
 * Lists leave requests for a role type given in the arguments, with search, a filter dialog and a
 * button to start a new request. On first creation it writes a default date range and status
 * filter into the activity-scoped view model, then requests leaves with that filter. The reply
 * goes into the fragment's own view model, whose LiveData feeds the adapter. Later reloads are
 * driven by the shared refresh and sync flags: other screens set them to true, and this fragment
 * sets them back to false after reloading. The initialized field stops the default filter and the
 * first load from repeating when the view is rebuilt on the same instance.
 */
package com.dalveno.generic.ui.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.LeaveListFragmentBinding;
import leave.LeaveFilterDialogFragment;
import app.leave.LeaveListAdapter;
import leave.LeaveListViewModel;
import leave.LeaveSharedViewModel;
import app.leave2.UserLeaveListService;

import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import model.LeaveFilter;

public class LeaveListFragment extends Fragment implements ResponseListener {

    private Context context;
    private LeaveListFragmentBinding binding;
    private LeaveListViewModel viewModel;
    private LeaveSharedViewModel sharedViewModel;
    private LeaveListAdapter adapter;
    /**
     * Role type taken from the TYPE argument, or 0 when absent. It picks the initial filter and is
     * sent with every list request.
     */
    private int type = 0;
    /**
     * Stays true for the life of the fragment instance. Returning to this screen with a rebuilt
     * view therefore neither resets the current filter nor triggers an extra fetch.
     */
    private boolean initialized = false;

    private void observeViewModel() {
        observeLeaveList(viewModel.getLeaves());
        observeRefreshFlag(sharedViewModel.getRefreshFlag());
        observeSyncFlag(sharedViewModel.getSyncFlag());
    }

    private void observeSyncFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSyncChanged);
    }

    private void observeRefreshFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeLeaveList(LiveData<List<UserLeaveDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    private void updateAdapter(List<UserLeaveDTO> userLeaveDTOList) {
        // Guards LiveData emissions. The adapter is created in setupRecyclerView, which runs
        // before the observers are registered.
        if (adapter != null) {
            adapter.setAllLeaves(userLeaveDTOList);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
        }
        viewModel.setType(type);
    }

    private void applyInitialFilter() {
        // Skipped after the first setup, so a filter already in the shared view model survives
        // when the view is recreated.
        if(initialized) {
            return;
        }
        String status = null;
        // Only type 5 narrows the status to waiting for approval. Every other type leaves the
        // status null.
        if (type == 5) {
            status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
        }
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        // The range runs from 15 days back to one month ahead of now. On day 20 of a month, the
        // from date is day 5 of that month and the to date is day 20 of the next; Calendar rolls
        // across month and year ends.
        fromDate.add(Calendar.DAY_OF_MONTH, -15);
        toDate.add(Calendar.MONTH, 1);
        LeaveFilter leaveFilter = new LeaveFilter();
        leaveFilter.setStatus(status);
        leaveFilter.setFromDate(fromDate);
        leaveFilter.setToDate(toDate);
        // Types 4 and 5 restrict the list to the user's own leaves through the shared view model.
        sharedViewModel.setSelfOnly(type == 5 || type==4);
        sharedViewModel.setFilter(leaveFilter);
    }

    private void setupClickListeners() {
        binding.btnAdd.setOnClickListener(this::onAddClick);
    }

    private void loadData() {
        // The view model is refreshed before the request is sent. The reply later replaces its
        // list through onApiResponse.
        viewModel.refresh();
        fetchLeaves();
    }

    private void onAddClick(View view) {
        navigateToRequest();
    }

    private void onSyncChanged(Boolean sync) {
        // Set back to false after reloading. LiveData replays its latest value when the observer
        // is registered again on a new view, so leaving it true would reload again.
        if (sync) {
            loadData();
            sharedViewModel.setSyncFlag(false);
        }
    }

    private void onRefreshChanged(Boolean refresh) {
        if (refresh) {
            loadData();
            sharedViewModel.setRefreshFlag(false);
        }
    }

    private void navigateToRequest() {
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_leave_request);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(DividerItemDecoration.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvLeaveList.setLayoutManager(layoutManager);
        binding.rvLeaveList.addItemDecoration(dividerItemDecoration);
        adapter = new LeaveListAdapter(context);
        binding.rvLeaveList.setAdapter(adapter);
    }

    private void fetchLeaves() {
        UserLeaveListService service = new UserLeaveListService(context, this);
        service.setRoleType(type);
        // The filter is read from the shared view model when the request is made, so any change
        // stored there applies to the next load.
        service.setFilter(sharedViewModel.getFilter());
        service.request();
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        LeaveFilterDialogFragment fragment = LeaveFilterDialogFragment.newInstance();
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        fragment.show(ft, "filter");
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(apiResponse.getRequestCode(), UserLeaveListService.listenerId)) {
                if (apiResponse.getData() instanceof ApiException) {
                    // Error payloads go to the catch below and are only printed, so the list keeps
                    // its previous contents.
                    throw new Exception();
                }
                // Unchecked cast: the request code matching the list service is taken to mean the
                // data is a list of leaves.
                List<UserLeaveDTO> leaves = (List<UserLeaveDTO>) apiResponse.getData();
                viewModel.setLeaves(leaves);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LeaveListViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(LeaveSharedViewModel.class);

        readArguments();
        // Must follow readArguments, because the default filter depends on type.
        applyInitialFilter();
        setupClickListeners();
        setupRecyclerView();
        // Registered after setupRecyclerView, so updateAdapter finds the adapter.
        observeViewModel();
        // The first creation loads directly. Later view recreations rely on the refresh and sync
        // flags instead.
        if(!initialized) {
            loadData();
        }
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.leave_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                if (adapter != null) {
                    // Filtering only happens on submit, inside the adapter, over the leaves it
                    // already holds. Typing alone changes nothing.
                    adapter.getFilter().filter(text);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so onCreateOptionsMenu is called to add the search and filter actions.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast expects the host to be HomeActivity; any other host throws ClassCastException.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showNavigationBar();
    }
}
