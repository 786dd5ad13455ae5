/*
 * Lists visits fetched from the server, optionally narrowed to one chemist or one site, with text
 * search and a filter dialog. On first creation it reads the arguments into the fragment-scoped
 * VisitViewModel, stores a default filter in the activity-scoped VisitSharedViewModel and loads
 * the visits. Server responses are appended to the ViewModel's list, and its observer pushes the
 * list into the adapter. The shared refresh and loading flags act as one-shot triggers: when
 * either becomes true, the list is cleared, fetched again with the current filter, and the flag is
 * reset.
 */
package com.dalveno.generic.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.VisitListFragmentBinding;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import service.VisitsFetcher;

import util.StringUtils;

import java.util.Calendar;
import java.util.List;

import visit.VisitFilterDialog;
import visit.VisitListAdapter;
import visit.VisitSharedViewModel;
import visit.VisitViewModel;

import enums.ApprovalStatus;

import filter.VisitFilter;

/**
 * Shows a list of visits.
 */
public class VisitListFragment extends Fragment implements ResponseListener {

  /**
   * Belongs to the fragment instance, so it outlives view recreation. It stops the default filter
   * and the first reload from repeating. It is set true at the end of onActivityCreated.
   */
  private boolean initialized = false;
  private Context context;
  private VisitListFragmentBinding binding;
  private VisitViewModel viewModel;
  private VisitSharedViewModel sharedViewModel;
  private VisitListAdapter adapter;

  private void showVisits(List<VisitDTO> visits) {
    // The adapter receives the whole list. The search box in the options menu filters inside this
    // same adapter.
    if (adapter != null) adapter.setVisits(visits);
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      // screen type
      int actionType = args.getInt("TYPE", 0);
      viewModel.setType(actionType);
      // visit for (chemist/site)
      int visitFor = args.getInt("visit_for", 0);
      viewModel.setVisitFor(visitFor);
      if ((visitFor == 1) &&
        actionType == 1) {
        // chemist id
        if (args.containsKey("CHEMIST_ID")) {
          Long chemistId = args.getLong("CHEMIST_ID");
          viewModel.setChemistId(chemistId);
        }
        // site id
      } else if ((visitFor == 2) &&
        actionType == 6) {
        if (args.containsKey("site_id")) {
          Long siteId = args.getLong("site_id");
          viewModel.setSiteId(siteId);
        }
      }
    }
  }

  private void applyInitialFilter() {
    if (!initialized) { // apply filter only for the first time
      String status = null;
      // Only screen type 5 starts filtered to WAITING_FOR_APPROVAL. Every other type gets a null
      // status. Start and end dates are both set to the current moment.
      if (
        viewModel.getType() == 5
      ) status =
        ApprovalStatus.WAITING_FOR_APPROVAL.getName();
      Calendar startDate = Calendar.getInstance();
      Calendar endDate = Calendar.getInstance();
      VisitFilter visitFilter = new VisitFilter();
      visitFilter.setApprovalStatus(status);
      visitFilter.setFromDate(startDate);
      visitFilter.setToDate(endDate);
      sharedViewModel.setFilter(visitFilter);
    }
  }

  private void reloadVisits() {
    // Clearing first matters because onApiResponse appends through addVisits. Without the reset, a
    // reload would duplicate rows.
    viewModel.resetVisits();
    fetchVisits();
  }

  private void onRefreshRequested(Boolean isRefresh) {
    // Setting the flag back to false makes it a one-shot trigger. The false emission that follows
    // does nothing here.
    if (isRefresh) {
      reloadVisits();
      sharedViewModel.setRefresh(false);
    }
  }

  private void onLoadingRequested(Boolean isLoading) {
    if (isLoading) {
      reloadVisits();
      // Cleared the same way as refresh, so a single request to load causes a single reload.
      sharedViewModel.setLoading(false);
    }
  }

  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    // The divider follows the layout manager's vertical orientation, so a line separates each row.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
      context,
      linearLayoutManager.getOrientation()
    );
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new VisitListAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  private void fetchVisits() {
    // A new fetcher is built for each call, copying the type, visit-for, chemist and site ids and
    // the shared filter at call time. A changed filter therefore takes effect on the next reload.
    VisitsFetcher fetcher = new VisitsFetcher(context, this);
    fetcher.setType(viewModel.getType());
    fetcher.setVisitFor(viewModel.getVisitFor());
    fetcher.setChemistId(viewModel.getChemistId());
    fetcher.setSiteId(viewModel.getSiteId());
    fetcher.setFilter(sharedViewModel.getFilter());
    fetcher.request();
  }

  private void showFilterDialog() {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    String dialogTag = "filter";
    // Shown through the child fragment manager under the tag "filter".
    VisitFilterDialog.newInstance().show(ft, dialogTag);
  }

  private void observeVisitList(LiveData<List<VisitDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::showVisits);
  }

  private void observeRefresh(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
  }

  private void observeLoading(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onLoadingRequested);
  }

  /**
   * LiveData hands its current value to a new observer. A refresh or loading flag already left
   * true is therefore acted on as soon as observation starts.
   */
  private void observeData() {
    LiveData<List<VisitDTO>> liveData = viewModel.getVisits();
    observeVisitList(liveData);
    LiveData<Boolean> loadingLiveData = sharedViewModel.getLoading();
    observeLoading(loadingLiveData);
    LiveData<Boolean> refreshLiveData = sharedViewModel.getRefresh();
    observeRefresh(refreshLiveData);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), VisitsFetcher.tag)) {
      try {
        // An ApiException payload is routed to the catch, leaving the current list unchanged.
        if (response.getData() instanceof ApiException) throw new Exception();
        List<VisitDTO> visits = (List<VisitDTO>) response.getData();
        viewModel.addVisits(visits);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle saveInstanceState) {
    super.onActivityCreated(saveInstanceState);
    viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
    sharedViewModel =
      new ViewModelProvider(requireActivity()).get(VisitSharedViewModel.class);
    // Arguments are read before the filter is built, because the filter's status depends on the
    // screen type. initialized is set last, so both first-time steps see it as false.
    readArguments();
    applyInitialFilter();
    setupRecyclerView();
    // A first load serves a refresh asked for while no list was shown (a visit saved from the home
    // menu's "Record a visit"), which would otherwise load and append the visits a second time.
    if (!initialized) sharedViewModel.setRefresh(false);
    if (!initialized) reloadVisits();
    observeData();
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(
    Menu menu,
    MenuInflater inflater
  ) {
    inflater.inflate(R.menu.visit_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    SearchView searchView = (SearchView) menu
      .findItem(R.id.action_search)
      .getActionView();
    searchView.setOnQueryTextListener(
      new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText) {
          if (adapter != null) adapter.getFilter().filter(newText);
          return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
          if (adapter != null && query.isEmpty()) adapter.getFilter().filter(query);
          return false;
        }
      }
    );
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.visit_list_fragment,
        container,
        false
      );
    binding.setLifecycleOwner(this);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Only the filter item is consumed. Returning false for any other item leaves it to other
    // handlers.
    if (id == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    return false;
  }
}
