/*
 * Shows sites in a RecyclerView fed by a fragment-scoped SiteListViewModel, while an
 * activity-scoped SiteSharedViewModel holds the current SiteQuery and the siteAdded and
 * siteUpdated flags. The first onActivityCreated seeds the query with the approved status and
 * loads once. After that, a reload happens only when a shared flag turns true, and the flag is
 * then reset. The menu filters the list by text, opens the add screen or a filter dialog, and
 * hides the add item without CREATE_SITE permission. onCreateView must run first because
 * onActivityCreated uses the binding.
 */
package com.dalveno.generic.ui.site;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.SiteListFragmentBinding;
import app.menu.PermissionChecker;

import model.Site;

import java.util.List;

import site.SiteAdapter;
import site.SiteFilterDialog;
import site.SiteListViewModel;
import site.SiteSharedViewModel;

import enums.ApprovalStatus;
import enums.Permission;

import model.SiteQuery;

public class SiteListFragment extends Fragment {

  private SiteListViewModel listViewModel;
  /**
   * Scoped to the activity, so its query and flags are shared with other fragments of that
   * activity and outlive this fragment's view.
   */
  private SiteSharedViewModel sharedViewModel;
  private SiteListFragmentBinding binding;
  private SiteAdapter adapter;
  private Context context;
  /**
   * Set true at the end of onActivityCreated and kept by the fragment instance, so when only the
   * view is recreated the default query is not reapplied and the initial load is not repeated.
   */
  private boolean loaded = false;

  /**
   * Overwrites the shared query with an approved-status filter; skipped once loaded is true, so a
   * query already held by the shared model survives view recreation.
   */
  private void requestApprovedSites() {
    if (!loaded) {
      String approvalStatus = ApprovalStatus.APPROVED.getName();
      SiteQuery query = new SiteQuery();
      query.setApprovalStatus(approvalStatus);
      sharedViewModel.setQuery(query);
    }
  }

  /**
   * Reloads with the current shared query, then clears the flag; LiveData hands its last value to
   * each new observer, so a flag left true would trigger another reload every time the view is
   * rebuilt.
   */
  private void onSiteAddedChanged(Boolean siteAdded) {
    if (siteAdded) {
      listViewModel.loadSites(sharedViewModel.getQuery());
      sharedViewModel.setSiteAdded(false);
    }
  }

  /**
   * Same reload-and-reset as for added sites, driven by the update flag.
   */
  private void onSiteUpdatedChanged(Boolean siteUpdated) {
    if (siteUpdated) {
      listViewModel.loadSites(sharedViewModel.getQuery());
      sharedViewModel.setSiteUpdated(false);
    }
  }

  private void navigateToAddSite() {
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_site_add);
  }

  /**
   * Runs per view creation, so a new adapter replaces any earlier one and receives the list on the
   * next LiveData delivery.
   */
  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
        context, linearLayoutManager.getOrientation());
    binding.rvSites.setLayoutManager(linearLayoutManager);
    binding.rvSites.addItemDecoration(dividerItemDecoration);
    adapter = new SiteAdapter(context);
    binding.rvSites.setAdapter(adapter);
  }

  private void initViews() {
    setupRecyclerView();
  }

  /**
   * The dialog is added under the "filter" tag through the child fragment manager, so it is tied
   * to this fragment.
   */
  private void showFilterDialog() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    SiteFilterDialog dialog = SiteFilterDialog.newInstance();
    dialog.show(transaction, "filter");
  }

  /**
   * Observers use getViewLifecycleOwner, so they detach when the view is destroyed and are
   * re-added on the next onActivityCreated rather than accumulating.
   */
  private void observeViewModel() {
    observeSites(listViewModel.getSiteList());
    observeSiteUpdated(sharedViewModel.getSiteUpdated());
    observeSiteAdded(sharedViewModel.getSiteAdded());
  }

  private void observeSiteAdded(LiveData<Boolean> siteAddedLiveData) {
    siteAddedLiveData.observe(getViewLifecycleOwner(), this::onSiteAddedChanged);
  }

  private void observeSiteUpdated(LiveData<Boolean> siteUpdatedLiveData) {
    siteUpdatedLiveData.observe(getViewLifecycleOwner(), this::onSiteUpdatedChanged);
  }

  private void observeSites(LiveData<List<Site>> siteListLiveData) {
    siteListLiveData.observe(getViewLifecycleOwner(), this::updateAdapter);
  }

  /**
   * Replaces the adapter's contents with each emitted list; the null check skips lists arriving
   * before an adapter exists.
   */
  private void updateAdapter(List<Site> sites) {
    if (adapter != null) {
      adapter.setList(sites);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // View models must exist before requestApprovedSites, and initViews must precede
    // observeViewModel so the first emitted list finds an adapter.
    listViewModel = new ViewModelProvider(this).get(SiteListViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteSharedViewModel.class);
    binding.setViewModel(listViewModel);
    requestApprovedSites();
    initViews();
    observeViewModel();
    // Only the first creation loads explicitly; later view rebuilds get the last list redelivered
    // by LiveData.
    if (!loaded) {
      listViewModel.loadSites(sharedViewModel.getQuery());
    }
    loaded = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.site_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    // The a callback passes its text to the adapter's filter and b does nothing; both return
    // false.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        if (adapter != null) {
          adapter.getFilter().filter(query);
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
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Without this call the menu callbacks below are not invoked for this fragment.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_add) {
      navigateToAddSite();
      return true;
    }
    if (itemId == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    // Other item ids are left unconsumed.
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (!PermissionChecker.hasPermission(context, Permission.CREATE_SITE)) {
      MenuItem addItem = menu.findItem(R.id.action_add);
      if (addItem != null) {
        addItem.setVisible(false);
      }
    }
  }

  /**
   * The cast requires the host activity to be HomeActivity; any other host throws
   * ClassCastException here.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();

  }
}
