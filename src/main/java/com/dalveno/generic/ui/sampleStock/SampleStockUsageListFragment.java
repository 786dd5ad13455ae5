/*
 * Shows the sample stock usage report for a date range, loaded in pages of 100 until the server
 * marks a page as last. The activity-scoped SampleStockUsageViewModel holds the date filter, the
 * accumulated list and a refresh flag. On setup, a default filter starting on the first day of the
 * current month is stored there before the first load. onApiResponse appends each page to the
 * view model and requests the next one, while the list observer redraws every row. Raising the
 * refresh flag clears the list and restarts paging from the first page with the filter current at
 * that moment.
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

import util.StringUtils;

import com.dalveno.generic.dto.SampleStockUsageReportDTO;
import com.dalveno.generic.response.SampleStockUsageReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import ga.SampleStockUsageFilterDialog;
import ga.SampleStockUsageViewModel;

import java.util.Calendar;
import java.util.List;

import databinding.SampleStockUsageListFragmentBinding;
import databinding.SampleStockUsageListItemBinding;

import app.menu.ProductDisplayUtils;

import app.sample.stock.SampleStockUsageReportRequest;

import z2.UsageCalendarFilter;

public class SampleStockUsageListFragment extends Fragment
    implements ResponseListener {

  private Context context;
  private SampleStockUsageListFragmentBinding binding;
  /**
   * True after the first load; onResetRequested clears it so that loadIfNeeded will load again.
   */
  private boolean initialized = false;
  private SampleStockUsageViewModel viewModel;
  /**
   * Pager of the current load, replaced in setupPager and reused by loadNextPage for later pages.
   */
  private SampleStockUsageReportRequest pager;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.sample_stock_usage_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(requireActivity()).get(SampleStockUsageViewModel.class);
    binding.setViewModel(viewModel);
    // Runs before loadIfNeeded because setupPager reads the filter from the view model.
    if (viewModel.getFilter().getValue() == null) applyDefaultDateFilter();
    if (!initialized) clearUsageList();

    observeViewModels();
    loadIfNeeded();
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.sample_stock_usage_list_menu, menu);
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
    observeRefresh(viewModel.getRefresh());
    observeUsageList(viewModel.getList());
  }

  private void showFilterDialog() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    SampleStockUsageFilterDialog dialog = SampleStockUsageFilterDialog.newInstance();
    dialog.show(fragmentTransaction, "filter");
  }

  private void clearUsageList() {
    viewModel.clearList();
  }

  private void loadNextPage() {
    pager.goToNextPage();
    pager.request();
  }

  private void setupPager() {
    pager = new SampleStockUsageReportRequest(context, this);
    pager.setCalendar(viewModel.getFilter().getValue());
    // Starts at -1 because loadNextPage advances before each request, so the first call moves on
    // to the first page.
    pager.setPageNumber(-1);
    pager.setRecordPerPage(100);
  }

  private void loadIfNeeded() {
    if (!initialized) {
      // onApiResponse only appends, so the list must be empty before paging restarts.
      viewModel.clearList();
      setupPager();
      loadNextPage();
      initialized = true;
    }
  }

  private void applyDefaultDateFilter() {
    Calendar calendar = Calendar.getInstance();
    // Only the day changes, so the time of day stays; on the 17th the start becomes the 1st of
    // this month at the current clock time.
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    UsageCalendarFilter filter = new UsageCalendarFilter();
    filter.setStartDate(calendar);
    viewModel.setFilter(filter);
  }

  // region Live data observers
  private void observeRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onResetRequested);
  }

  private void observeUsageList(LiveData<List<SampleStockUsageReportDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::renderUsageList);
  }
  // endregion

  // region Data observers
  private void onResetRequested(Boolean update) {
    if (update) {
      // Clearing the guard is what lets loadIfNeeded run again; the flag is then reset to false so
      // the same value does not reload twice.
      initialized = false;
      viewModel.clearList();
      loadIfNeeded();
      viewModel.setRefresh(false);
    }
  }
  // endregion

  // region Render
  private void renderUsageList(List<SampleStockUsageReportDTO> list) {
    // Every change redraws all rows, and the list grows a page at a time, so earlier rows are
    // inflated again as each page arrives.
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      for (SampleStockUsageReportDTO v : list) {
        SampleStockUsageListItemBinding itemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.sample_stock_usage_list_item, null, false);
        itemBinding.setProductName(ProductDisplayUtils.getProductName(context, v.getProduct()));
        itemBinding.setItem(v);
        binding.listContainer.addView(itemBinding.getRoot());
      }
    }
  }
  // endregion

  @Override
  public void onApiResponse(ApiResponse data) {
    if (data == null) return;
    try {
      if (StringUtils.isEqual(data.getRequestCode(), SampleStockUsageReportRequest.requestTag)) {
        // An ApiException payload is thrown into the catch and only printed; payloads of any type
        // other than the report response are ignored.
        if (data.getData() instanceof ApiException) throw new Exception();
        if (data.getData() instanceof SampleStockUsageReportResponseData) {
          SampleStockUsageReportResponseData response = (SampleStockUsageReportResponseData) data.getData();
          if (response != null) {
            List<SampleStockUsageReportDTO> list = response.getContent();
            viewModel.addToList(list);
            // Each page not marked last requests the next, so a 230-record report arrives as 100,
            // 100 and 30.
            if (StringUtils.isFalse(response.getLast())) loadNextPage();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
