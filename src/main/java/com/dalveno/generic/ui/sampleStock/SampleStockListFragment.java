/*
 * Shows the sample stock list, fetched in one request filtered by product type, and reloads it
 * whenever the shared SampleStockFilterViewModel raises its refresh or approved flag. The list lives
 * in SampleStockListViewModel, which is scoped to this fragment. The filter and flags live in the
 * activity-scoped SampleStockFilterViewModel, which other screens such as the allocation approval
 * screen also set. onApiResponse stores a successful result in the view model, and the LiveData
 * observer rebuilds the row views from it. Each flag handler reloads and then puts its flag back
 * to false.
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.SampleStockAllocationDTO;
import com.dalveno.generic.dto.SampleStockDTO;
import com.dalveno.generic.response.SampleStockAllocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import ga.SampleStockFilterViewModel;
import ga.SampleStockFilterDialog;
import ga.SampleStockListViewModel;

import java.util.List;

import databinding.SampleStockListFragmentBinding;
import databinding.SampleStockListItemBinding;

import app.menu.ProductDisplayUtils;

import app.sample.stock.SampleStockAllocationListRequest;
import app.sample.stock.SampleStockListRequest;

import z2.ProductTypeFilter;

public class SampleStockListFragment extends Fragment implements ResponseListener {

  private Context context;
  private SampleStockListFragmentBinding binding;
  /**
   * Guards the first load so it runs once per fragment instance, not each time the view is
   * recreated.
   */
  private boolean initialized = false;
  private SampleStockListViewModel listViewModel;
  private SampleStockFilterViewModel filterViewModel;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.sample_stock_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, unlike filterViewModel, so its lists are dropped when the fragment
    // is destroyed and are not seen by other fragments.
    listViewModel =
        new ViewModelProvider(this).get(SampleStockListViewModel.class);
    binding.setViewModel(listViewModel);
    filterViewModel = new ViewModelProvider(requireActivity()).get(SampleStockFilterViewModel.class);
    // The product type filter is cleared before the first load, so loadStockPage initially asks
    // with a null filter; this also discards any filter left in the activity-scoped view model.
    resetFilter();
    setupListeners();
    observeViewModels();
    if (!initialized) refreshList();
    initialized = true;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.sample_stock_list_menu, menu);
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
    // Stock + allocation lists
    observeStockList(listViewModel.getStockList());
    observeAllocationList(listViewModel.getAllocationList());

    // Filter flags from SampleStockFilterViewModel
    observeAddRefresh(filterViewModel.getRefresh());
    observeFlags(filterViewModel.getApproved());
  }

  private void showFilterDialog() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    SampleStockFilterDialog dialog = SampleStockFilterDialog.newInstance();
    dialog.show(fragmentTransaction, "filter");
  }

  private void loadStockPage() {
    // The filter is read at call time, so whatever filter is stored when a reload is triggered is
    // the one sent.
    ProductTypeFilter filter = this.filterViewModel.getFilter();
    SampleStockListRequest request = new SampleStockListRequest(context, this);
    request.setProductType(filter);
    // Single request with no paging; the full result comes back once through onApiResponse.
    request.request();
  }

  private void resetFilter() {
    this.filterViewModel.setFilter(null);
  }

  private void refreshList() {
    // The list is cleared before requesting; the response then replaces it through setStockList
    // rather than appending.
    listViewModel.clearList();
    loadStockPage();
  }

  // region Live data observers
  private void observeAllocationList(LiveData<List<SampleStockAllocationDTO>> data) {
    data.observe(getViewLifecycleOwner(), list -> onAllocationsChanged(list));
  }

  private void observeStockList(LiveData<List<SampleStockDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::renderStockList);
  }

  private void observeAddRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onUpdateRequested);
  }

  private void observeFlags(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onAddRequested);
  }
  // endregion

  // region Data observers
  private void onAddRequested(Boolean add) {
    // Reloads when the approved flag becomes true and resets the flag so the same value does not
    // trigger again; the false sent back here is ignored.
    if (add) {
      refreshList();
      filterViewModel.setApproved(false);
    }
  }

  /**
   * Same pattern for the refresh flag: reload, then put the flag back to false so one request
   * leads to one reload.
   */
  private void onUpdateRequested(Boolean update) {
    if (update) {
      refreshList();
      filterViewModel.setRefresh(false);
    }
  }
  // endregion

  // region Render
  private void renderStockList(List<SampleStockDTO> list) {
    // Rows are rebuilt from scratch on every list change; an empty or null list leaves the
    // container empty.
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      for (SampleStockDTO v : list) {
        SampleStockListItemBinding itemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.sample_stock_list_item, null, false);
        itemBinding.setProductName(ProductDisplayUtils.getProductName(context, v.getProduct()));
        itemBinding.setItem(v);
        binding.listContainer.addView(itemBinding.getRoot());
      }
    }
  }
  // endregion

  // region Setup listeners
  private void setupListeners() {}
  // endregion

  // region Listeners
  private static void onAllocationsChanged(List list) {
    // Allocation changes are not rendered in this list.
  }
  // endregion

  @Override
  public void onApiResponse(ApiResponse data) {
    if (data == null) return;
    try {
      // Responses are routed by tag; an ApiException payload is turned into an exception and only
      // printed, leaving the current list unchanged.
      if (StringUtils.isEqual(data.getRequestCode(), SampleStockListRequest.requestTag)) {
        if (data.getData() instanceof ApiException) throw new Exception();
        // The payload is cast without checking its element type; rows appear through the stock
        // list observer once this is set.
        List<SampleStockDTO> list = (List<SampleStockDTO>) data.getData();
        listViewModel.setStockList(list);
      } else if (StringUtils.isEqual(data.getRequestCode(), SampleStockAllocationListRequest.requestTag)) {
        if (data.getData() instanceof ApiException) throw new Exception();
        SampleStockAllocationListResponseData response =
            (SampleStockAllocationListResponseData) data.getData();
        if (response != null) {
          List<SampleStockAllocationDTO> list = response.getContent();
          // Only the content of this page is kept; its last flag is not checked and no further
          // page is requested here.
          listViewModel.setAllocationList(list);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
