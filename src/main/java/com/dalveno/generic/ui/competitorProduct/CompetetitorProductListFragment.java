/*
 * Lists competitor products from the view model, with a toolbar search and an add action. The view
 * model and adapter are created in onActivityCreated, after onCreateView has inflated the binding.
 * The product LiveData then pushes every new list into the adapter. Text from the menu's
 * SearchView is forwarded to the adapter's filter. The add item opens the product manage screen
 * and is hidden when the user lacks the create permission.
 */
package com.dalveno.generic.ui.competitorProduct;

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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CompetetitorProductListFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import competitor.product.CompetitorProductAdapter;
import competitor.product.CompetitorProductListViewModel;

import entity.CompetitorProduct;

import java.util.List;

import app.menu.PermissionUtils;

import enums.Permission;

public class CompetetitorProductListFragment extends Fragment {
  /**
   * Set in onAttach and used for the layout manager, the dividers, the adapter and the permission
   * check.
   */
  private Context context;
  private CompetetitorProductListFragmentBinding binding;
  private CompetitorProductListViewModel viewModel;
  private CompetitorProductAdapter adapter;

  /**
   * Uses the view lifecycle owner so the observer is removed when the view is destroyed and never
   * updates a stale binding.
   */
  private void observeList(LiveData<List<CompetitorProduct>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        (List<CompetitorProduct> items) -> {
          updateAdapter(items);
        });
  }

  private void updateAdapter(List<CompetitorProduct> items) {
    // The adapter stays null until setupRecyclerView has run.
    if (adapter != null) {
      adapter.setAllItems(items);
    }
  }

  private void observeProducts() {
    LiveData<List<CompetitorProduct>> liveData = viewModel.getProducts();
    observeList(liveData);
  }

  /**
   * Needs the inflated binding from onCreateView, which is why it is called from
   * onActivityCreated.
   */
  private void setupRecyclerView() {
    // layout manager
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(RecyclerView.VERTICAL);
    // dividers
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, manager.getOrientation());
    // recyclerView
    binding.recyclerView.setLayoutManager(manager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // adapter
    adapter = new CompetitorProductAdapter(this.context);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // The menu is inflated first so that findItem can locate the search item below.
    inflater.inflate(R.menu.competitor_product_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // search item
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String text) {
            // The adapter may not exist yet if the menu is built before onActivityCreated, so
            // filtering is skipped in that case.
            if (adapter != null) {
              adapter.getFilter().filter(text);
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String text) {
            return false;
          }
        });
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // bindings
    this.binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.competetitor_product_list_fragment,
            container,
            false);
    this.binding.setLifecycleOwner(getViewLifecycleOwner());
    // enable top menu
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true only for the add item; returning false lets other handlers process any other
    // item.
    switch (item.getItemId()) {
      case R.id.action_add:
        navigateToCreate();
        return true;
      default:
        return false;
    }
  }

  private void navigateToCreate() {
    Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_competitor_product_manage);
  }

  @Override
  public void onPrepareOptionsMenu(@NonNull Menu menu) {
    // The add item is hidden rather than removed; the null check covers a menu that has no add
    // item.
    boolean isCreatable =
        PermissionUtils.hasPermission(context, Permission.CREATE_COMPETITOR_PRODUCT);
    if (!isCreatable) {
      MenuItem item = menu.findItem(R.id.action_add);
      if (item != null) {
        item.setVisible(false);
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, so the same view model and its product data survive configuration
    // changes.
    this.viewModel = new ViewModelProvider(this).get(CompetitorProductListViewModel.class);
    this.binding.setViewModel(viewModel);
    // recycler view
    setupRecyclerView();
    // required data
    observeProducts();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }
}
