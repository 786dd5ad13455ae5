/*
 * Shows a searchable list of seen-Rx records in a RecyclerView, loaded from the server by a
 * SynoRioListFetcher. The filter lives in the activity-scoped shared view model, while type, doctor
 * id and the item list live in the fragment's own view model. onActivityCreated runs the setup in
 * a fixed order: it reads the arguments, sets a default filter, builds the list and fetches once,
 * then attaches the observers. Server results come back through onApiResponse, which stores
 * them in the view model; the observed LiveData then hands them to the adapter. A true refresh or
 * clear flag on the shared model resets the list and fetches it again.
 */
package com.dalveno.generic.ui.synoRio;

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
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.SeenRxListFragmentBinding;
import app.synorio.FilterBottomSheetDialog;
import app.synorio.SynoRioListAdapter;
import synorio.SynoRioListViewModel;
import app.synorio.SynoRioSharedViewModel;
import app.melsavan.SynoRioListFetcher;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;

import filter.SeenRxFilter;

public class SynoRioListFragment extends Fragment
    implements ResponseListener
{

  /**
   * Scoped to this fragment, so it outlives configuration changes and holds the type, doctor id
   * and the item LiveData.
   */
  private SynoRioListViewModel   viewModel;
  /**
   * Scoped to the host activity, so the filter and the refresh and clear flags are shared with any
   * other component that uses the same activity.
   */
  private SynoRioSharedViewModel activityViewModel;
  private Context               context;
  private SeenRxListFragmentBinding binding;

  private SynoRioListAdapter     adapter;
  /**
   * Becomes true at the end of the first onActivityCreated on this instance. A later call on the
   * same instance, such as when the view is rebuilt from the back stack, then keeps the existing
   * filter and skips the initial fetch.
   */
  private boolean               initialized = false;

  /**
   * Receives each list emitted by the observed LiveData. If the adapter has not been built yet,
   * the list is dropped.
   */
  private void showItems(List<SynoRioDTO> itemList) {
    if (adapter != null) {
      adapter.setAllItems(itemList);
    }
  }

  /**
   * A missing TYPE argument means 0. The doctor id is read only for type 1 and only when the key
   * is present; otherwise the view model's doctor id is left unchanged.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      int type = arguments.getInt("TYPE", 0);
      viewModel.setType(type);
      if (type == 1 && arguments.containsKey("DOCTOR_ID")) {
        Long doctorId = arguments.getLong("DOCTOR_ID");
        viewModel.setDoctorId(doctorId);
      }
    }
  }

  /**
   * Runs only before the first initialization. Start and end are both set to the current moment,
   * and the status is set only for type 5 and left null otherwise. The filter goes into the shared
   * model, where fetchSynoRio later reads it.
   */
  private void applyStatusFilter() {
    if (!initialized) {
      String status  = null;
      if (viewModel.getType() == 5) {
        status =  ApprovalStatus.WAITING_FOR_APPROVAL.getName();
      }
      Calendar startDate = Calendar.getInstance();
      Calendar endDate = Calendar.getInstance();
      SeenRxFilter filter = new SeenRxFilter();
      filter.setApprovalStatus(status);
      filter.setFromDate(startDate);
      filter.setToDate(endDate);
      activityViewModel.setFilter(filter);
    }
  }

  /**
   * Calls reset on the view model and then issues a new request with the current shared filter.
   */
  private void refreshList() {
    viewModel.reset();
    fetchSynoRio();
  }

  /**
   * Sets the flag back to false after handling it. LiveData re-delivers its last value to new
   * observers, so a flag left true would trigger another refresh every time the view is rebuilt.
   */
  private void onClearRequested(Boolean cleared) {
    if (cleared) {
      refreshList();
      activityViewModel.setClearFlag(false);
    }
  }

  private void onRefreshRequested(Boolean refreshed) {
    if (refreshed) {
      refreshList();
      activityViewModel.setRefreshFlag(false);
    }
  }

  /**
   * A new adapter is built for every view. The observed LiveData re-delivers the last list, which
   * fills the new adapter without a refetch.
   */
  private void setupRecyclerView() {
    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, llm.getOrientation());
    binding.recyclerView.setLayoutManager(llm);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new SynoRioListAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Uses a new fetcher for each request, with this fragment as the listener. The result arrives
   * asynchronously in onApiResponse and is matched there by the fetcher's tag.
   */
  private void fetchSynoRio() {
    SynoRioListFetcher fetcher = new SynoRioListFetcher(context, this);
    fetcher.setUserRole(viewModel.getType());
    fetcher.setDoctorId(viewModel.getDoctorId());
    fetcher.setFilter(this.activityViewModel.getFilter());
    fetcher.request();
  }

  /**
   * Uses the child fragment manager, so the bottom sheet belongs to this fragment rather than to
   * the activity.
   */
  private void showFilterDialog() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    FilterBottomSheetDialog bottomSheet = FilterBottomSheetDialog.newInstance();
    bottomSheet.show(transaction, "filter");
  }

  /**
   * Every observer is bound to the view lifecycle owner. Observers are removed when the view is
   * destroyed, so rebuilding the view never stacks duplicate observers.
   */
  private void observeData() {
    observeList(viewModel.getItemList());
    observeRefreshFlag(activityViewModel.getRefreshFlag());
    observeClearFlag(activityViewModel.getClearFlag());
  }

  private void observeClearFlag(LiveData<Boolean> data) {
    data.observe(
        getViewLifecycleOwner(),
        cleared -> onClearRequested(cleared));
  }

  private void observeRefreshFlag(LiveData<Boolean> data) {
    data.observe(
        getViewLifecycleOwner(),
        refreshed -> onRefreshRequested(refreshed));
  }

  private void observeList(LiveData<List<SynoRioDTO>> data) {
    data.observe(
        getViewLifecycleOwner(),
        itemList -> showItems(itemList));
  }

  /**
   * Only responses carrying the fetcher's tag are handled. An ApiException payload is forced into
   * the catch block, so the current list stays as it is. A successful list goes to setItems, which
   * feeds observeList.
   */
  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    if (apiResponse == null) {
      return;
    }
    if (StringUtils.isEqual(apiResponse.getRequestCode(), SynoRioListFetcher.tag)) {
      try {
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        @SuppressWarnings("unchecked")
        List<SynoRioDTO> itemList = (List<SynoRioDTO>) apiResponse.getData();
        viewModel.setItems(itemList);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @UiThread
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view models must exist before readArguments and applyStatusFilter use them. The adapter
    // must be built before observeData attaches the list observer.
    viewModel = new ViewModelProvider(this).get(SynoRioListViewModel.class);
    activityViewModel =
        new ViewModelProvider(requireActivity()).get(SynoRioSharedViewModel.class);
    readArguments();
    applyStatusFilter();
    setupRecyclerView();
    if (!initialized) {
      refreshList();
      // This fetch answers a refresh another screen (the add form) asked for before this list was open.
      activityViewModel.setRefreshFlag(false);
    }
    observeData();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.seen_rx_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // Each change of the query text filters the adapter's loaded items locally, with no new
    // request. Returning false leaves the SearchView's default handling in place.
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        if (adapter != null) {
          adapter.getFilter().filter(newText);
        }
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    binding = androidx.databinding.DataBindingUtil.inflate(
        inflater, R.layout.seen_rx_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);
    // Inflate the layout for this fragment
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Returns false for any other item, so other handlers can still process it.
    if (item.getItemId() == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    return false;
  }

}
