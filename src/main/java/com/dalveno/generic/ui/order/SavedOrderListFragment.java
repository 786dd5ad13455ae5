/*
 * Shows saved-order items from SavedOrderViewModel in a RecyclerView, with a search action that
 * filters them. The callbacks must run in order: onAttach stores the context, and onCreateView
 * inflates the binding. onActivityCreated then needs both to attach the view model, build the
 * recycler and adapter, and start observing. Each LiveData emission replaces the adapter's list,
 * and the toolbar search applies the adapter's filter.
 */
package com.dalveno.generic.ui.order;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import d3.SavedOrderItem;

import java.util.List;

import databinding.SavedOrderListFragmentBinding;

import u9.SavedOrderAdapter;
import u9.SavedOrderViewModel;

public class SavedOrderListFragment extends Fragment {

  /**
   * Set to true only after onActivityCreated has finished wiring the view model, list and
   * observer.
   */
  private boolean isInitialized = false;

  /**
   * Captured in onAttach and used to build the layout manager, divider and adapter, so setup must
   * happen after attachment.
   */
  private Context context;

  private SavedOrderAdapter orderAdapter;
  private SavedOrderViewModel viewModel;
  private SavedOrderListFragmentBinding binding;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initialize view model
    viewModel = new ViewModelProvider(this).get(SavedOrderViewModel.class);
    // The binding exists only after onCreateView, which runs before this callback.
    binding.setViewModel(viewModel);
    // initialize recycle view
    initRecyclerView();
    // observe saved order list
    observeOrders();

    isInitialized = true;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    // binding
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.saved_order_list_fragment,
        container,
        false
      );

    // Makes the binding's LiveData expressions follow this fragment's view lifecycle.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // Without this, onCreateOptionsMenu is not called and the search action never appears.
    setHasOptionsMenu(true);
    // return
    return binding.getRoot();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void initRecyclerView() {
    // setup recycler view
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
      context,
      mLinearLayoutManager.getOrientation()
    );

    binding.recyclerView.setLayoutManager(mLinearLayoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // Created before observation starts so the first emission has an adapter to receive it.
    orderAdapter = new SavedOrderAdapter(context);
    binding.recyclerView.setAdapter(orderAdapter);
  }

  private void observeOrders() {
    LiveData<List<SavedOrderItem>> liveData = viewModel.getSavedOrderList();
    observeLiveData(liveData);
  }

  private void observeLiveData(LiveData<List<SavedOrderItem>> liveData) {
    // Tied to the view lifecycle so the observer is removed when the view is destroyed and
    // re-added on the next onActivityCreated.
    liveData.observe(
      getViewLifecycleOwner(),
      savedOrderItems -> updateOrderList(savedOrderItems)
    );
  }

  private void updateOrderList(List<SavedOrderItem> savedOrderItems) {
    // A null adapter would mean an emission arrived before setup, and such an emission is ignored.
    if (orderAdapter != null) {
      orderAdapter.setList(savedOrderItems);
    }
  }

  @Override
  public void onCreateOptionsMenu(
    Menu menu,
    MenuInflater inflater
  ) {
    inflater.inflate(R.menu.saved_order_list_menu, menu);

    super.onCreateOptionsMenu(menu, inflater);

    final MenuItem item = menu.findItem(R.id.action_search);
    // The cast assumes the menu item's action view is the androidx SearchView; any other view type
    // throws ClassCastException.
    SearchView searchView = (SearchView) item.getActionView();

    searchView.setOnQueryTextListener(
      new SearchView.OnQueryTextListener() {
        // Filters the adapter with the given query text; returning false leaves the event to the
        // SearchView's default handling.
        @Override
        public boolean onQueryTextChange(String query) {
          if (orderAdapter != null) {
            orderAdapter.getFilter().filter(query);
          }
          return false;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
          // Ignored; the list is filtered only through a, so other text updates leave it
          // unchanged.
          return false;
        }
      }
    );
  }

  /**
   * The host must be a HomeActivity, since requireActivity is cast to it here; any other host
   * throws on resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
