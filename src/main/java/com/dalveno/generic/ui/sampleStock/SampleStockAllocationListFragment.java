/*
 * Shows the sample stock allocations for a date range, loaded page by page, and lets the user
 * approve all of them at once. On setup, a default filter starting on the first day of the current
 * month is stored in the activity-scoped SampleStockViewModel. A pager built from that filter then
 * requests 100 records per page, and onApiResponse appends each page to
 * SampleStockAllocationViewModel and asks for the next until the server marks a page as last. The
 * list LiveData drives renderAllocations, and a refresh flag on SampleStockViewModel restarts the
 * whole load. Approval sends every loaded allocation as approved and, on success, raises the
 * approved flag on SampleStockFilterViewModel.
 */
package com.dalveno.generic.ui.sampleStock;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SampleStockAllocationDTO;
import com.dalveno.generic.response.SampleStockAllocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import ga.SampleStockFilterViewModel;
import ga.SampleStockAllocationFilterDialog;
import ga.SampleStockAllocationViewModel;
import ga.SampleStockViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.SampleStockAllocationListFragmentBinding;
import databinding.SampleStockAllocationListItemBinding;

import app.menu.ProductDisplayUtils;

import app.sample.stock.SampleStockAllocationListRequest;
import app.sample.stock.SampleStockApproveRequest;

import z2.AllocationCalendarFilter;

public class SampleStockAllocationListFragment extends Fragment
    implements ResponseListener {

  private Context context;
  private SampleStockAllocationListFragmentBinding binding;
  private SampleStockAllocationViewModel allocationViewModel;
  private SampleStockViewModel stockViewModel;
  private SampleStockFilterViewModel filterViewModel;
  /**
   * Set after the first onActivityCreated, so the initial load runs once per fragment instance
   * even if the view is created again.
   */
  private boolean initialized = false;
  /**
   * Paging request for the current load. setupPager replaces it on every refresh, and loadNextPage
   * reuses it from onApiResponse to fetch the following pages.
   */
  private SampleStockAllocationListRequest pager;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.sample_stock_allocation_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // All three view models are scoped to the activity, so their filter, list and flags are shared
    // with anything else that asks the same activity for them.
    allocationViewModel = new ViewModelProvider(requireActivity()).get(SampleStockAllocationViewModel.class);
    filterViewModel = new ViewModelProvider(requireActivity()).get(SampleStockFilterViewModel.class);
    stockViewModel = new ViewModelProvider(requireActivity()).get(SampleStockViewModel.class);
    binding.setAllocationViewModel(allocationViewModel);
    binding.setStockViewModel(stockViewModel);
    // The default filter must be stored before refreshList, because setupPager reads the filter
    // from stockViewModel when the first page is requested.
    if (!initialized) {
      applyDefaultDateFilter();
      clearFilterList();
    }
    observeViewModels();
    setupListeners();
    if (!initialized) refreshList();
    initialized = true;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.sample_stock_allocation_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.action_filter:
        {
          showFilterDialog();
          return true;
        }
      default:
        return false;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void observeViewModels() {
    observeRefresh(stockViewModel.getRefresh());
    observeAllocations(allocationViewModel.getList());
  }

  private void showFilterDialog() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    SampleStockAllocationFilterDialog dialog = SampleStockAllocationFilterDialog.newInstance();
    dialog.show(fragmentTransaction, "filter");
  }

  private void clearFilterList() {
    allocationViewModel.clearList();
  }

  private void loadNextPage() {
    // Advances before requesting, so each call fetches the page after the last one asked for;
    // onApiResponse calls this again while pages remain.
    pager.goToNextPage();
    pager.request();
  }

  private void setupPager() {
    pager = new SampleStockAllocationListRequest(context, this);
    pager.setCalendar(stockViewModel.getFilter().getValue());
    // Starts below the first page because loadNextPage always advances before it requests, so the
    // very first call moves on from -1 to the first page.
    pager.setPageNumber(-1);
    pager.setRecordPerPage(100);
  }

  private void refreshList() {
    // Clearing first matters because onApiResponse only appends; without it a reload would add
    // the same allocations after the old ones.
    allocationViewModel.clearList();
    setupPager();
    loadNextPage();
  }

  private void applyDefaultDateFilter() {
    Calendar calendar = Calendar.getInstance();
    // Only the day is changed, so the start keeps the current time of day; called on the 17th, the
    // start date becomes the 1st of the same month at the current clock time.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    AllocationCalendarFilter filter = new AllocationCalendarFilter();
    filter.setStartDate(calendar);
    stockViewModel.setFilter(filter);
  }

  // region Live data observers
  private void observeRefresh(LiveData<Boolean> data) {
    // Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
    // registered again on the next onActivityCreated.
    data.observe(getViewLifecycleOwner(), this::onRefreshRequested);
  }

  private void observeAllocations(LiveData<List<SampleStockAllocationDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::renderAllocations);
  }
  // endregion

  // region Data observers
  private void onRefreshRequested(Boolean refresh) {
    if (refresh) {
      refreshList();
      // Resetting the flag keeps the same true value from triggering another reload; the false
      // value then delivered to this observer is ignored.
      stockViewModel.setRefresh(false);
    }
  }
  // endregion

  // region Render
  private void renderAllocations(List<SampleStockAllocationDTO> list) {
    // The whole container is rebuilt on every change, and the list grows one page at a time, so
    // all rows already shown are inflated again after each page arrives.
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      for (SampleStockAllocationDTO v : list) {
        // Inflated without a parent; the addView call below is what attaches the row to the
        // container.
        SampleStockAllocationListItemBinding itemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.sample_stock_allocation_list_item,
                null,
                false);
        itemBinding.setProductName(ProductDisplayUtils.getProductName(context, v.getProduct()));
        itemBinding.setItem(v);
        binding.listContainer.addView(itemBinding.getRoot());
      }
    }
  }
  // endregion

  // region Setup listeners
  private void setupListeners() {
    binding.approveButton.setOnClickListener(this::onApproveClicked);
  }
  // endregion

  // region Listeners
  private void onApproveClicked(View view) {
    approveSelected();
  }
  // endregion

  private void approveSelected() {
    SampleStockApproveRequest request = new SampleStockApproveRequest(context, this);
    ApproveDisapproveDTO approve = new ApproveDisapproveDTO();
    List<ApproveDisapproveDTO> list = new ArrayList<>();
    // Every allocation currently loaded is sent as approved, not just a selection; with an empty
    // or missing list the request still goes out carrying an empty list.
    if (StringUtils.isNotEmpty(allocationViewModel.getList().getValue())) {
      for (SampleStockAllocationDTO d : allocationViewModel.getList().getValue()) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(d.getId());
        dto.setIsApproved(true);
        list.add(dto);
      }
    }
    approve.setList(list);
    request.approve(approve);
  }

  @Override
  public void onApiResponse(ApiResponse data) {
    if (data == null) return;
    try {
      // Responses are told apart by tag, since both the list pager and the approve request report
      // back through this same listener.
      if (StringUtils.isEqual(data.getRequestCode(), SampleStockAllocationListRequest.requestTag)) {
        // An ApiException payload is turned into an exception so the catch below handles it;
        // failures are only printed, and the list keeps whatever pages arrived before.
        if (data.getData() instanceof ApiException) throw new Exception();
        SampleStockAllocationListResponseData response =
            (SampleStockAllocationListResponseData) data.getData();
        if (response != null) {
          List<SampleStockAllocationDTO> list = response.getContent();
          allocationViewModel.addToList(list);
          // Chains the paging: each page not marked last triggers the next request, so a
          // 250-record result arrives as pages of 100, 100 and 50.
          if (StringUtils.isFalse(response.getLast())) loadNextPage();
        }
      } else if (StringUtils.isEqual(data.getRequestCode(), SampleStockApproveRequest.requestTag)) {
        if (data.getData() instanceof ApiException) throw new Exception();
        Boolean response = (Boolean) data.getData();
        // The message depends on the server's Boolean: true shows the approval text, false the
        // rejection text, and any other value the generic success text.
        DialogUtils.showMessageDialog(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            StringUtils.isTrue(response)
                ? R.string.approve_successful
                : StringUtils.isFalse(response)
                    ? R.string.reject_successful
                    : R.string.operation_successful);
        // Raising the approved flag lets observers of the activity-scoped SampleStockFilterViewModel
        // react; SampleStockListFragment reloads its stock list when it sees true, provided it
        // lives in the same activity.
        filterViewModel.setApproved(true);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
