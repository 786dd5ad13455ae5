/*
 * Shows doctor order summaries in tabbed pages, filled by two server requests: one grouped by
 * doctor and one grouped by product. Both read the filter held in the activity-scoped
 * IxteBexSummaryViewModel, and replies are routed by tag to setDoctorSummaries or
 * setProductSummaries. Unlike the list screen, every onActivityCreated calls refresh and resets
 * the filter to the current time before fetching. A true refreshing value clears initialized so
 * that initOnce sends both requests again.
 */
package com.dalveno.generic.ui.ixteBex;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.DoctorOrderSummaryFragmentBinding;
import app.ixtebex.IxteBexSummaryByDoctorRequest;
import app.ixtebex.IxteBexSummaryByProductRequest;

import util.StringUtils;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import pager.TitledPagerAdapter;

import ixtebex.IxteBexSummaryFilterDialog;
import ixtebex.IxteBexSummaryViewModel;

import filter.SummaryFilter;

public class IxteBexSummaryFragment extends Fragment implements ResponseListener {

  private DoctorOrderSummaryFragmentBinding binding;
  private IxteBexSummaryViewModel viewModel;
  private Context context;
  private TitledPagerAdapter pagerAdapter;
  /**
   * Guards initOnce so both requests go out once per creation or per refresh.
   */
  private boolean initialized = false;

  public IxteBexSummaryFragment() {}

  /**
   * Runs on every onActivityCreated, so it replaces any filter chosen earlier with start and end
   * at the current time.
   */
  private void setDefaultDateFilter() {
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    SummaryFilter filter = new SummaryFilter();
    filter.setStartDate(start);
    filter.setEndDate(end);
    viewModel.setDateFilter(filter);
  }

  /**
   * The view model can still skip either request through its shouldRequest checks.
   */
  private void initOnce() {
    if (!initialized) {
      requestSummary();
      requestDetailSummary();
      initialized = true;
    }
  }

  private void onRefreshChanged(Boolean refresh) {
    if (refresh) {
      // Clearing the flag is what lets initOnce send the requests again.
      initialized = false;
      viewModel.refresh();
      initOnce();
    }
  }

  private void setupPager() {
    // Pages are nested fragments, so they use the child fragment manager; the tabs follow the
    // pager's pages.
    pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), viewModel.getPages());
    binding.pager.setAdapter(pagerAdapter);
    binding.tabs.setupWithViewPager(binding.pager);
  }

  private void requestSummary() {
    // The filter is read from the LiveData when the request is built.
    if (!viewModel.shouldRequestSummary()) return;
    IxteBexSummaryByDoctorRequest request =
        new IxteBexSummaryByDoctorRequest(context, this);
    request.setFilter(viewModel.getFilter().getValue());
    request.request();
  }

  private void requestDetailSummary() {
    if (!viewModel.shouldRequestDetailSummary()) return;
    IxteBexSummaryByProductRequest request =
        new IxteBexSummaryByProductRequest(context, this);
    request.setFilter(viewModel.getFilter().getValue());
    request.request();
  }

  private void refreshData() {
    initialized = false;
    viewModel.refresh();
  }

  private void showFilterDialog() {
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    IxteBexSummaryFilterDialog filterDialog = IxteBexSummaryFilterDialog.newInstance();
    filterDialog.show(transaction, "filter");
  }

  private void observeRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), refresh -> onRefreshChanged(refresh));
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), IxteBexSummaryByDoctorRequest.tag)) {
      try {
        if (response.getData() instanceof ApiException) throw new Exception();
        // Raw List cast; an ApiException payload or a non-List lands in the catch and leaves the
        // summaries unchanged.
        List list = (List) response.getData();
        viewModel.setDoctorSummaries(list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (StringUtils.isEqual(response.getRequestCode(), IxteBexSummaryByProductRequest.tag)) {
      try {
        if (response.getData() instanceof ApiException) throw new Exception();
        List list = (List) response.getData();
        viewModel.setProductSummaries(list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(requireActivity()).get(IxteBexSummaryViewModel.class);
    // The view model must exist before refresh, and the filter must be set before initOnce because
    // both requests read it.
    refreshData();
    setDefaultDateFilter();
    setupPager();
    initOnce();
    // Observed after initOnce, so a refreshing value that is already true triggers a second fetch
    // at once.
    observeRefresh(viewModel.getRefreshing());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_order_summary_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.doctor_order_summary_menu, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    return false;
  }
}
