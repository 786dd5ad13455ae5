/*
 * Shows saved orders from SavedOrderListViewModel in a vertical list with a search box.
 * onActivityCreated builds the recycler and adapter before observing the view model, so every
 * emitted list reaches the adapter through updateItems. The search query narrows the adapter's
 * items through its filter.
 */
package com.dalveno.generic.ui.dms;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.OrderDetailDto;

import java.util.List;

import databinding.DmsSavedOrderListFragmentBinding;

import dms.order.SavedOrderListAdapter;
import dms.order.SavedOrderListViewModel;

public class DmsSavedOrderListFragment extends Fragment {

    private Context context;
    private DmsSavedOrderListFragmentBinding binding;
    private SavedOrderListViewModel viewModel;
    private SavedOrderListAdapter adapter;
    private boolean initialized = false;

    /**
     * Sets up recycler
     */
    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        // The divider follows the layout manager's vertical orientation.
        DividerItemDecoration gridLayoutItemSeparator = new DividerItemDecoration(context, lm.getOrientation());
        binding.rvSavedOrders.setLayoutManager(lm);
        binding.rvSavedOrders.addItemDecoration(gridLayoutItemSeparator);
        adapter = new SavedOrderListAdapter(context
        );
        binding.rvSavedOrders.setAdapter(adapter);
    }

    /**
     * Initialize views
     */
    private void initViews() {
        setupRecycler();
    }

    /**
     * Observes data from view model
     */
    private void observeData() {
        observeSavedOrders(viewModel.getSavedOrders());
    }

    /**
     * Observes saved orders
     */
    private void observeSavedOrders(LiveData<List<OrderDetailDto>> listLiveData) {
        // Bound to the view lifecycle, so the observer is removed with the view and added again
        // when onActivityCreated runs for a new one.
        listLiveData.observe(getViewLifecycleOwner(), data -> onSavedOrdersChanged(data));
    }

    /**
     * Triggers data load event
     */
    private void onSavedOrdersChanged(List<OrderDetailDto> data) {
        // A list that arrives while no adapter exists is dropped.
        if (adapter != null) adapter.updateItems(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SavedOrderListViewModel.class);
        binding.setViewModel(viewModel);
        // initViews must run before observeData, since the observer hands each list to the adapter
        // created there.
        initViews();
        observeData();
        initialized = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.saved_order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        // a sends the query to the adapter's filter and b ignores it; returning false leaves
        // SearchView's default handling in place.
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_saved_order_list_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Needed for onCreateOptionsMenu to be called, which installs the search box.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
