/*
 * Lists doctor service proposals for a date range and reloads whenever the filter changes or a
 * refresh is requested. Three activity-scoped view models hold the shared state: the list, the
 * filter (a date range plus a changed flag), and the refresh flag that the details screen sets. On
 * the first view creation, onViewCreated sets a default range and fetches. Later view creations of
 * the same instance reuse the list already stored in the view model. The list response is stored
 * in the list view model, whose observer hands it to the adapter. The filter dialog is shown as a
 * child fragment and reports back through the filter view model.
 */
package com.dalveno.generic.ui.doctorDonation;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import databinding.FragmentDoctorServiceProposalListBinding;

import app.doctor.DoctorProposalListRequest;

import model.DateRange;
import proposal.DoctorServiceProposalFilterDialog;
import proposal.DoctorServiceProposalFilterViewModel;
import proposal.DoctorServiceProposalListAdapter;
import proposal.DoctorServiceProposalListViewModel;
import proposal.DoctorServiceProposalRefreshViewModel;

public class DoctorServiceProposalListFragment extends Fragment implements ResponseListener {
    private FragmentDoctorServiceProposalListBinding binding;
    private Context context;
    private DoctorServiceProposalListViewModel listViewModel;
    private DoctorServiceProposalFilterViewModel filterViewModel;
    private DoctorServiceProposalRefreshViewModel refreshViewModel;
    private DoctorServiceProposalListAdapter adapter;
    /**
     * False only during the first view creation of this instance. It gates the default range and
     * the first fetch.
     */
    private boolean loaded;
    private Calendar fromDate;
    private Calendar toDate;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only action_filter from this menu is handled below. Every other item returns false so
        // other handlers can process it.
        inflater.inflate(R.menu.expense_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    private void initDateRange() {
        if (!loaded) {
            // Default filter covers the last two months
            fromDate = Calendar.getInstance();
            toDate = Calendar.getInstance();
            // Both calendars start at the current moment, and only fromDate is moved back, so the
            // range ends now.
            fromDate.add(Calendar.MONTH, -2);
            DateRange dateRange = new DateRange();
            dateRange.setToDate(toDate);
            dateRange.setFromDate(fromDate);
            filterViewModel.setDateRange(dateRange);
        }
    }

    /**
     * The flag is reset after fetching. Otherwise the same true value would trigger another fetch
     * when the observer is attached again after the view is recreated.
     */
    private void onFilterChanged(Boolean filterChanged) {
        if (StringUtils.isTrue(filterChanged)) {
            fetchList();
            filterViewModel.setFilterChanged(false);
        }
    }

    /**
     * Same reset pattern as the filter: fetch once, then clear the flag so a re-delivered true
     * value does not fetch again.
     */
    private void onRefreshChanged(Boolean refresh) {
        if (refresh) {
            fetchList();
            refreshViewModel.setRefresh(false);
        }
    }

    /**
     * A new adapter is created on every view creation. The list observer, registered just before,
     * fills it from the stored list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.addItemDecoration(dividerItemDecoration);
        binding.rvList.setVerticalScrollBarEnabled(false);
        binding.rvList.setHorizontalScrollBarEnabled(false);
        binding.rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new DoctorServiceProposalListAdapter(context);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDoctorServiceProposalListBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Reads the date range from the filter view model at call time, so any range the filter dialog
     * has written is used.
     */
    private void fetchList() {
        DoctorProposalListRequest request = new DoctorProposalListRequest(getContext(), this);
        DateRange dateRange = filterViewModel.getDateRange();
        request.setDateRange(dateRange);
        request.request();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewModel = new ViewModelProvider(requireActivity()).get(DoctorServiceProposalListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(DoctorServiceProposalFilterViewModel.class);
        refreshViewModel = new ViewModelProvider(requireActivity()).get(DoctorServiceProposalRefreshViewModel.class);
        // Must run before fetchList so the first request has a date range.
        initDateRange();
        if (!loaded) {
            fetchList();
        }
        observeList(listViewModel.getList());
        setupRecyclerView();
        // Set after the initial fetch and before the filter and refresh observers are attached, so
        // later view creations skip both the default range and the initial fetch.
        loaded = true;
        observeFilter(filterViewModel.getFilterChanged());
        observeRefresh(refreshViewModel.getRefresh());
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DoctorServiceProposalFilterDialog dialogFragment = DoctorServiceProposalFilterDialog.newInstance();
        // Uses the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.show(transaction, "filter");
    }

    private void observeFilter(LiveData<Boolean> filter) {
        filter.observe(getViewLifecycleOwner(), filterChanged -> onFilterChanged(filterChanged));
    }

    private void observeList(MutableLiveData<List<DoctorServiceProposalListDto>> data) {
        // Each emitted list goes straight to the adapter.
        data.observe(getViewLifecycleOwner(), doctorServiceProposals -> showList(doctorServiceProposals));
    }

    private void observeRefresh(LiveData<Boolean> refresh) {
        refresh.observe(getViewLifecycleOwner(), refreshVal -> onRefreshChanged(refreshVal));
    }

    private void showList(List<DoctorServiceProposalListDto> list) {
        adapter.setList(list);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        Integer requestId = response.getRequestCode();
        if (StringUtils.isEqual(requestId, DoctorProposalListRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    List<DoctorServiceProposalListDto> list = (List<DoctorServiceProposalListDto>) response.getData();
                    listViewModel.setList(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
