/*
 * Lists doctor orders, fetched from the server using the summary view model's filter together with
 * the type and doctor id from the arguments. Replies pass through onApiResponse into the
 * activity-scoped IxteBexViewModel, whose list LiveData feeds the adapter. The activity-scoped
 * summary view model also holds two boolean flags; when either becomes true the list is fetched
 * again and the flag is set back to false. The initialized field limits the default filter and the
 * first fetch to the first onActivityCreated of this fragment instance.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DoctorOrderListFragmentBinding;
import app.ixtebex.IxteBexListRequest;

import util.StringUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import ixtebex.IxteBexListFilterDialog;
import ixtebex.IxteBexListSummaryViewModel;
import ixtebex.IxteBexViewModel;

import filter.DoctorOrderFilter;

public class IxteBexListFragment extends Fragment implements ResponseListener {

  private DoctorOrderListFragmentBinding binding;
  private IxteBexViewModel viewModel;
  private IxteBexListSummaryViewModel summaryViewModel;
  private Context context;
  /**
   * Sent to the request as its page index; 0 unless the arguments say otherwise.
   */
  private int orderType = 0;
  /**
   * Read only when the type is 1, and null when the argument is absent.
   */
  private Long doctorId;
  private IxteBexAdapter adapter;
  /**
   * Survives view recreation of the same fragment instance, so coming back to this screen reuses
   * the held list and filter instead of resetting them.
   */
  private boolean initialized = false;

  public IxteBexListFragment() {}

  /**
   * Start and end are both set to the current time when the filter is created.
   */
  private void setDefaultDateFilter() {
    if (!initialized) {
      Calendar start = Calendar.getInstance();
      Calendar end = Calendar.getInstance();
      DoctorOrderFilter filter = new DoctorOrderFilter();
      filter.setStartDate(start);
      filter.setEndDate(end);
      summaryViewModel.setDateFilter(filter);
    }
  }

  /**
   * Calls refresh on the view model before sending a new request.
   */
  private void refreshList() {
    viewModel.refresh();
    requestList();
  }

  private void updateList(List<IxteBexDTO> dto) {
    if (adapter != null) adapter.setAllOrders(dto);
  }

  private void onRefreshChanged(Boolean refresh) {
    // Setting the flag back to false consumes the signal; that false value reaches this observer
    // too and is ignored, so one true causes one fetch.
    if (refresh) {
      refreshList();
      summaryViewModel.setRefreshing(false);
    }
  }

  private void onLoadingChanged(Boolean loading) {
    if (loading) {
      refreshList();
      summaryViewModel.setLoading(false);
    }
  }

  /**
   * A new adapter is made for each view, and observeList then fills it from the list the LiveData
   * already holds.
   */
  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, linearLayoutManager.getOrientation());
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new IxteBexAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  private void requestList() {
    IxteBexListRequest request = new IxteBexListRequest(context, this);
    // The type value travels as the page index.
    request.setPageIndex(orderType);
    request.setDoctorId(doctorId);
    // The filter is read when the request is built, so the latest filter in the summary view model
    // is used.
    request.setFilter(summaryViewModel.getFilter());
    request.request();
  }

  private void showFilterDialog() {
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    IxteBexListFilterDialog filterDialog = IxteBexListFilterDialog.newInstance();
    filterDialog.show(transaction, "filter");
  }

  private void observeList(LiveData<List<IxteBexDTO>> data) {
    data.observe(getViewLifecycleOwner(), listDto -> updateList(listDto));
  }

  private void observeRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), refresh -> onRefreshChanged(refresh));
  }

  private void observeLoading(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), loading -> onLoadingChanged(loading));
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), IxteBexListRequest.tag)) {
      try {
        if (response.getData() instanceof ApiException) throw new Exception();
        // The cast checks only that the payload is a List; an ApiException payload or a non-List
        // lands in the catch and leaves the held list unchanged.
        List<IxteBexDTO> dto = (List<IxteBexDTO>) response.getData();
        viewModel.setList(dto);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Type 1 also reads a doctor id, where -1 is the default meaning absent and is turned into
      // null.
      orderType = bundle.getInt("TYPE", 0);
      if (orderType == 1) {
        doctorId = bundle.getLong("DOCTOR_ID", -1L);
        if (doctorId == -1L) doctorId = null;
      }
    }

    // Activity scope lets IxteBexDetailsFragment reach the same instance and replace an entry
    // after it loads an order.
    viewModel = new ViewModelProvider(requireActivity()).get(IxteBexViewModel.class);
    binding.setViewModel(viewModel);

    summaryViewModel =
        new ViewModelProvider(requireActivity()).get(IxteBexListSummaryViewModel.class);
    // Must run before refreshList so the first request carries the default filter.
    setDefaultDateFilter();
    setupRecyclerView();
    // Only the first creation fetches; a later view gets the held list when observeList registers.
    if (!initialized) refreshList();
    observeList(viewModel.getList());
    // If either flag is already true when observed, the observer fetches at once.
    observeLoading(summaryViewModel.getLoading());
    observeRefresh(summaryViewModel.getRefreshing());
    // Set last so that every step above still sees the first-time state.
    initialized = true;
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
        DataBindingUtil.inflate(inflater, R.layout.doctor_order_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Needed for onCreateOptionsMenu to add the filter action.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.doctor_order_list_menu, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    // Returning false leaves other menu items to other handlers.
    return false;
  }
}
