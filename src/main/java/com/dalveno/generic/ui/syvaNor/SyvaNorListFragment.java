/*
 * Shows users in a RecyclerView fed by a fragment-scoped SyvaNorListViewModel. The activity-scoped
 * SyvaNorFilterViewModel holds the filter data and the refresh and reload flags, so anything else
 * in the same activity can trigger a new load by setting a flag to true. The search box only
 * filters the adapter's current items. The location menu item opens a single user's last location
 * when the list view model reports one user, and otherwise the list of last locations.
 */
package com.dalveno.generic.ui.syvaNor;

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

import app.syvanor.SyvaNorListAdapter;
import app.syvanor.SyvaNorFilterDialog;
import app.syvanor.SyvaNorFilterViewModel;
import app.syvanor.SyvaNorListViewModel;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.UserItem;

import java.util.List;

import databinding.FieldForceListFragmentBinding;

/**
 * User list with local search, a filter dialog and navigation to last locations. Filter, refresh
 * and reload state live in the activity-scoped SyvaNorFilterViewModel.
 */
public class SyvaNorListFragment extends Fragment {
  private Context context;
  private FieldForceListFragmentBinding binding;
  private SyvaNorListViewModel userViewModel;
  private SyvaNorFilterViewModel locationViewModel;

  private SyvaNorListAdapter adapter;

  /**
   * A true flag loads users with the current filter, then the flag is reset so the same value
   * isn't acted on again when an observer re-attaches and receives the latest value.
   */
  private void handleRefreshChange(Boolean refresh) {
    if (refresh) {
      userViewModel.loadUsers(
          context, locationViewModel.getFilterData());
      locationViewModel.setRefresh(false);
    }
  }

  /**
   * Same steps as handleRefreshChange for the separate reload flag.
   */
  private void handleReloadChange(Boolean reload) {
    if (reload) {
      userViewModel.loadUsers(
          context, locationViewModel.getFilterData());
      locationViewModel.setReload(false);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The list state lives with this fragment, while the filter state below is taken from the
    // activity so it outlives the fragment and is shared within that activity.
    userViewModel = new ViewModelProvider(this).get(SyvaNorListViewModel.class);
    binding.setViewModel(userViewModel);
    locationViewModel = new ViewModelProvider(this.requireActivity()).get(SyvaNorFilterViewModel.class);
    // The adapter must exist before observing, since updateUserList skips updates while adapter is
    // null.
    initList();
    observeViewModels();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.field_force_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // Called only because onCreateView sets setHasOptionsMenu(true); the action_search item's
    // action view must be an androidx SearchView for this cast.
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String newText) {
            // Returning false leaves submit to the SearchView's default handling; filtering has
            // already happened on each text change.
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
              // Runs on every keystroke and never starts a new load.
              adapter.getFilter().filter(newText);
            }
            return false;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.field_force_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);

    return binding.getRoot();
  }

  private void initList() {
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.rvUsers.setLayoutManager(layoutManager);
    binding.rvUsers.addItemDecoration(dividerItemDecoration);
    this.adapter = new SyvaNorListAdapter(context);
    binding.rvUsers.setAdapter(this.adapter);
  }

  private void observeViewModels() {
    // If a flag is already true when observed, LiveData delivers it once the view is started, so
    // users load straight away.
    observeUserList(userViewModel.getUsers());
    observeReload(locationViewModel.getReload());
    observeRefresh(locationViewModel.getRefresh());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_filter) {
      showFilterDialog();
      return true;
    } else if (itemId == R.id.action_location) {
      if (userViewModel.isSingleUser()) {
        navigateToUserLastLocation();
      } else {
        navigateToLastLocationList();
      }
      return true;
    }
    // False lets other handlers, such as the host activity, process items not matched here.
    return false;
  }

  private void showFilterDialog() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    SyvaNorFilterDialog menuFragment =
        SyvaNorFilterDialog.newInstance();
    // Shown through the child fragment manager under the tag filter.
    menuFragment.show(transaction, "filter");
  }

  private void navigateToLastLocationList() {
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_last_location_list);
  }

  private void navigateToUserLastLocation() {
    Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_user_last_location);
  }

  private void observeRefresh(LiveData<Boolean> refresh) {
    // Observers are removed when the view is destroyed and added again in the next
    // onActivityCreated.
    refresh.observe(getViewLifecycleOwner(), r -> handleRefreshChange(r));
  }

  private void observeReload(LiveData<Boolean> reload) {
    reload.observe(getViewLifecycleOwner(), r -> handleReloadChange(r));
  }

  private void observeUserList(LiveData<List<UserItem>> userList) {
    userList.observe(getViewLifecycleOwner(), u -> updateUserList(u));
  }

  private void updateUserList(List<UserItem> userList) {
    if (adapter != null) {
      // Replaces the adapter's items with each new list from the view model.
      adapter.setItems(userList);
    }
  }
}
